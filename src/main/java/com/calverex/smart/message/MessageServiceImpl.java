/*
 * Answers whether push notifications are enabled, reading a stored status when the cache reports
 * one and otherwise asking the home SDK for it.
 */
package com.calverex.smart.message;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.message.api.MessageService;
import com.calverex.smart.sdk.bean.push.PushStatusBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.PushStatusCache;

@ThingService
public class MessageServiceImpl extends MessageService {

    @Override
    public boolean isPushEnabled() {
        if (PushStatusCache.isCached()) {
            // Only a stored value of 1 means enabled; a missing preference defaults to 0 and gives
            // false.
            return PreferencesUtil.getInt("setting_push_status", 0) == 1;
        } else {
            // The query is asynchronous, so this call returns false at once and only later calls
            // can see the value cached in onSuccess.
            ThingHomeSdk.getPushInstance().getPushStatus(new IThingResultCallback<PushStatusBean>() {
                @Override
                public void onSuccess(PushStatusBean result) {
                    // A null result or an empty flag string is not cached.
                    if (result != null && !result.getIsPushEnable().isEmpty()) {
                        PushStatusCache.cache(Integer.valueOf(result.getIsPushEnable()));
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                }
            });
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
