/*
 * Declares the abstract service contract for the store comment and Google review feature: starting
 * a comment, two capability checks, and opening the rating screen.
 */
package com.calverex.smart.google.comment.api;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseService;

public abstract class ThingGoogleCommentService extends BaseService {
    /**
     * 开始评论
     */
    public abstract void startComment(Context context, Bundle bundle);

    /**
     * 是否能够评论
     */
    public abstract boolean isCommentAvailable();

    /**
     * 是否支持Google Review
     */
    public abstract boolean isGoogleReviewSupported();

    /**
     * 显示Google Review
     */
    public abstract void openGoogleRating(Context ctx);
}
