/*
 * Routes widget events. Only the "global_user_event" name does any work: it builds an intent
 * tagged as a user event, limits it to this app's package and hands it to the device control job
 * launcher. Route requests are accepted and ignored.
 */
package com.calverex.smart.luncherwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.DeviceControlJobLauncher;
import unnamed.ServiceLocator;
import unnamed.UrlRouter;
import unnamed.WidgetIntentKeys;

public class WidgetEvent extends UrlRouter {
    @Override
    public void invokeEvent(String eventName, Bundle bundle) {
        new StringBuilder().append("invokeEvent() called with: eventName = [").append(eventName).append("], bundle = [")
                .append(bundle).append("]");
        // TextUtils.equals accepts a null eventName, so a null or any other name returns with no
        // side effects.
        if (!TextUtils.equals(eventName, "global_user_event")) {
            return;
        }
        this.broadcastUserEvent();
    }

    @Override
    public void route(Context context, String eventName, Bundle bundle, int requestCode) {
    }

    private final void broadcastUserEvent() {
        Intent intent = new Intent(WidgetIntentKeys.ACTION_WIDGET);
        // Setting the package means only components in this app can receive the intent.
        intent.setPackage(ServiceLocator.getAppContext().getPackageName());
        intent.putExtra(WidgetIntentKeys.EXTRA_EVENT_TYPE, WidgetIntentKeys.EVENT_TYPE_USER);
        DeviceControlJobLauncher.startDeviceControlJob(intent);
    }
}
