/*
 * Runs the Google Play in-app review flow inside a short-lived activity. onCreate calls
 * requestReviewInfo, which asks the ReviewManager for a ReviewInfo. The completion callback stores
 * it and calls launchReviewFlow, and the flow's own completion closes the activity. Each failure
 * path also calls finish, so the screen ends after a single attempt. reviewManager and reviewInfo
 * are the shared state between these steps.
 */
package com.calverex.smart.google.comment.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.google.comment.R;

import unnamed.BaseActivity;
import unnamed.ReviewTask;
import unnamed.StatusBarUtils;

public class GoogleReviewActivity extends BaseActivity {

    /**
     * Set only in onReviewInfoReady on success. While it is null, launchReviewFlow finishes
     * instead of launching.
     */
    private ReviewInfo reviewInfo;

    /**
     * Created in requestReviewInfo and reused by launchReviewFlow, so a review request must happen
     * before any launch.
     */
    private ReviewManager reviewManager;



    @Override
    protected String getPageName() {
        return "GoogleReviewActivity";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the opening animation before the base onCreate runs.
        overridePendingTransition(R.anim.animStartEnter,R.anim.animStartExit);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layoutGoogleReview);
        initView();
        initData();
    }

    @Override
    public void finish() {
        super.finish();
        // Each finish path, including the failure ones, plays the exit animation.
        overridePendingTransition(R.anim.animFinishEnter,R.anim.animFinishExit);
    }








    public void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);

    }

    private void initData() {


        requestReviewInfo(this);

    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        // On API 26 only, requests orientation -1 (unspecified) and returns false, which opts out
        // of the default orientation handling.
        if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O){
            setRequestedOrientation(-1);
            return false;
        }
        return true;
    }

    public void requestReviewInfo(Activity activity) {
        reviewManager = ReviewManagerFactory.create(activity);
        ReviewTask<ReviewInfo> request = reviewManager.requestReviewFlow();
        try {
            // The catch covers only exceptions thrown while registering the listener. A failed
            // request is reported later through result.isSuccessful in onReviewInfoReady.
            request.addOnCompleteListener(result -> onReviewInfoReady(activity, result));
        } catch (Exception e) {
            L.e("GoogleReviewActivity","showGoogleReviewPop: exception=" + e.getMessage());
            finish();
        }
    }

    private void onReviewInfoReady(Activity activity, ReviewTask<ReviewInfo> result) {
        if (result.isSuccessful()) {
            ReviewInfo reviewInfo = result.getResult();
            this.reviewInfo = reviewInfo;
            launchReviewFlow(activity);
        } else {
            L.e("GoogleReviewActivity","showGoogleReviewPop: there was some problem");
            finish();
        }
    }


    public void launchReviewFlow(Activity activity) {
        if(reviewInfo != null){
            int describeContents = reviewInfo.describeContents();
            String logMessage = "startInAppReviewTask  describeContents=" + describeContents;

            ReviewManager manager = reviewManager;

            com.calverex.smart.google.comment.view.activity.GoogleReviewActivity reviewActivity = this;

            // Needs both the hosting activity and the stored ReviewInfo. The completion listener
            // closes this screen.
            ReviewTask<Void> flow = manager.launchReviewFlow(activity, reviewInfo);

            flow.addOnCompleteListener(task -> reviewActivity.onReviewFlowFinished(task));
        }
        else{
            finish();
        }

    }


    private void onReviewFlowFinished(ReviewTask<Void> task) {
        // Close once the review flow completes, whatever its outcome.
        finish();
    }
}
