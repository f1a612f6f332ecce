package com.calverex.smart.activitypush.api;

import android.app.Activity;

import unnamed.AdPushConfig;
import unnamed.BaseService;

/**
 * Abstract service for pushing activity-based advertisements.
 */
public abstract class AbsActivityAdPushService extends BaseService {

    /**
     * Pushes an advertisement for the given activity.
     *
     * @param adConfig The advertisement configuration.
     * @param activity The activity to display the advertisement on.
     */
    public abstract void showAdForActivity(AdPushConfig adConfig, Activity activity);

    /**
     * Pushes an advertisement.
     */
    public abstract void pushAd();

}
