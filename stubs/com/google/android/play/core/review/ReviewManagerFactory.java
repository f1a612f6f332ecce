/*
 * Stand-in for Google Play's in-app review API (com.google.android.play:review): see ReviewInfo.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import unnamed.ReviewTask;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    /**
     * The context goes unused here; the Play library uses it to reach the Play Store app.
     */
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public ReviewTask<ReviewInfo> requestReviewFlow() {
                return ReviewTask.forResult(new ReviewInfo(System.currentTimeMillis()));
            }

            @Override
            public ReviewTask<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                if (reviewInfo == null) {
                    return ReviewTask.forException(new IllegalArgumentException("no review info"));
                }
                return ReviewTask.forResult(null);
            }
        };
    }
}
