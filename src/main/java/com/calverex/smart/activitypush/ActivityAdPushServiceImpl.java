/*
 * Thin service whose two methods both delegate to ActivityAdPushManager.manager.getInstance():
 * showAdForActivity passes the config and target Activity through, and pushAd calls show() with no
 * arguments.
 */
package com.calverex.smart.activitypush;

import android.app.Activity;

import com.calverex.smart.activitypush.api.AbsActivityAdPushService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.AdPushConfig;

@ThingService
public class ActivityAdPushServiceImpl extends AbsActivityAdPushService {

    @Override
    public void showAdForActivity(AdPushConfig info, Activity target){
        ActivityAdPushManager.manager.getInstance().showAd(info,target);
    }

    @Override
    public void pushAd() {
        ActivityAdPushManager.manager.getInstance().show();
    }
}
