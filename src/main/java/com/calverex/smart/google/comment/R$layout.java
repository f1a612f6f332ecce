package com.calverex.smart.google.comment;

/**
 * Content views for GoogleReviewActivity and ReviewGuideActivity.
 */
public final class R$layout {
    public static int layoutGoogleReview;
    public static int layoutReviewGuide;

    static {
        layoutReviewGuide = 2131558543;
        layoutGoogleReview = 2131558610;
    }

    private R$layout() {
    }
}
