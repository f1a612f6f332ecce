// Stand-in for React Native's context of a running panel (the RN panel host is not in the build):
// the app context plus the screen the panel runs in.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base.getApplicationContext() != null ? base.getApplicationContext() : base);
        if (base instanceof Activity) {
            currentActivity = (Activity) base;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
