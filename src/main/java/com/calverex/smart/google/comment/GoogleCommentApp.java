/*
 * Routes two route strings to the Google review screen, and ignores any other route.
 * "activity_google_comment" is passed from route to GoogleCommentManager. "activity_google_rating"
 * goes through openActivity, which opens GoogleReviewActivity directly.
 */
package com.calverex.smart.google.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.google.comment.view.activity.GoogleReviewActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.ActivityNavigator;
import unnamed.ActivityStarter;
import unnamed.GoogleCommentManager;
import unnamed.UrlRouter;

@ThingRouter
public class GoogleCommentApp extends UrlRouter {
    /**
     * The comment branch picks how to start by the kind of context. A plain Context gets
     * FLAG_ACTIVITY_NEW_TASK, because Android requires a new task when the caller is not an
     * activity. An Activity starts the screen for a result with requestCode. The rating branch
     * always uses ActivityStarter.
     */
    public void openActivity(Context sourceContext, String route, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        switch (route) {
            case "activity_google_comment":
                intent.setClass(sourceContext, GoogleReviewActivity.class);
                if (!(sourceContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sourceContext.startActivity(intent);
                } else {
                    ActivityNavigator.startForResult((Activity)sourceContext, intent, requestCode,0,false);
                }
                break;
            case "activity_google_rating":
                intent.setClass(sourceContext, GoogleReviewActivity.class);
                ActivityStarter.start(sourceContext,intent);
                break;
        }

    }

    @Override
    public void route(Context context, String s, Bundle bundle, int i) {
        // A Java switch on a String throws NullPointerException when s is null. Routes other than
        // the two cases fall through and do nothing.
        switch (s) {
            case "activity_google_comment":
                GoogleCommentManager.getInstance().startComment(context, bundle);
                break;
            case "activity_google_rating":
                openActivity(context,s,bundle,i);
                break;
        }
    }
}
