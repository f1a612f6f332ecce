/*
 * Listens for the global user event and, when its login flag is false, disconnects the shared
 * channel held by WSChannelManager.INSTANCE. Route requests do nothing here, so only event
 * delivery has an effect.
 */
package com.calverex.smart.ws.channel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;

import unnamed.UrlRouter;
import unnamed.WSChannelManager;

public class UserLoginEvent extends UrlRouter {


    @Override
    public void route(Context context, String s, Bundle bundle, int i) {
    }

    @Override
    public void invokeEvent(String eventName, Bundle bundle) {
        L.i("speech_wschannel_UserLoginEvent","invokeEvent(eventName:" + eventName + ")");
        if (TextUtils.equals("global_user_event", eventName)) {
            // getBoolean yields false when the key is absent, so an event without a login entry
            // also disconnects.
            boolean isLogin = bundle.getBoolean("login");
            //断开连接
            if (!isLogin) {
                WSChannelManager.INSTANCE.disconnect();
            }
        }
    }
}
