/*
 * Stand-in for Google Play's in-app review API (com.google.android.play:review): see ReviewInfo.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import unnamed.ReviewTask;

public interface ReviewManager {

    ReviewTask<ReviewInfo> requestReviewFlow();

    ReviewTask<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
