package com.calverex.smart.google.comment;

/**
 * View ids that ReviewGuideActivity looks up after inflating its layout.
 */
public final class R$id {
    public static int closeButton;
    public static int helpButton;
    public static int iconImage;
    public static int reviewButton;
    public static int titleText;

    static {
        iconImage = 2131364700;
        closeButton = 2131367788;
        reviewButton = 2131367831;
        helpButton = 2131368041;
        titleText = 2131368582;
    }

    private R$id() {
    }
}
