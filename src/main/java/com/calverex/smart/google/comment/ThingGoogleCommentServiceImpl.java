/*
 * Implements the comment service by delegating each call elsewhere. Starting a comment and
 * checking availability go to the GoogleCommentManager singleton, the support check goes to
 * GoogleReviewUtils, and opening the rating screen goes to Router.
 */
package com.calverex.smart.google.comment;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.google.comment.api.ThingGoogleCommentService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.GoogleCommentManager;
import unnamed.GoogleReviewUtils;
import unnamed.Router;
import unnamed.ServiceLocator;

/**
 * google商店评论
 */
@ThingService
public class ThingGoogleCommentServiceImpl extends ThingGoogleCommentService {

    @Override
    public void startComment(Context context, Bundle bundle) {
        GoogleCommentManager.getInstance().startComment(context,bundle);
    }

    @Override
    public boolean isCommentAvailable() {
        return GoogleCommentManager.getInstance().isCommentAvailable();
    }

    @Override
    public boolean isGoogleReviewSupported() {
        boolean reviewEnabled = GoogleReviewUtils.isReviewEnabled();
        // Uses the context from ServiceLocator rather than a caller's context. Both flags are
        // computed, and the method reports support only when both are true.
        boolean versionSupported = GoogleReviewUtils.isVersionSupported(ServiceLocator.getContext());
        return reviewEnabled && versionSupported;
    }

    @Override
    public void openGoogleRating(Context ctx) {
        // Uses the same route string that GoogleCommentApp.route passes to openActivity.
        Router.open(Router.buildIntent(ctx, "activity_google_rating"));
    }
}
