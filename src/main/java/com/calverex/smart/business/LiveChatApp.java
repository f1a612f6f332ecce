/*
 * Router registered through @ThingRouter that handles only the "chatCoversion" url. It hands every
 * event to the base router before looking at "global_user_event".
 */
package com.calverex.smart.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.UrlRouter;

@ThingRouter
public class LiveChatApp extends UrlRouter {

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        // Putting the constant first keeps a null url from throwing, and any other url is ignored.
        if ("chatCoversion".equals(url)) {
            openChatConversion(context);
        }
    }

    private void openChatConversion(Context context) {

    }

    @Override
    public void invokeEvent(String eventName, Bundle eventData) {
        // Calling super first lets the base router see every event, not just the user event.
        super.invokeEvent(eventName, eventData);
        if (TextUtils.equals("global_user_event", eventName)) {
            // Defaults to false when the bundle has no "login" key.
            boolean isLogin = eventData.getBoolean("login", false);

        }
    }
}
