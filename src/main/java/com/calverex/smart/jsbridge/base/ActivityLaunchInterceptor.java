package com.calverex.smart.jsbridge.base;

import android.content.Intent;

/**
 * The page that starts a web container's activities, so their results come back to it (a web
 * page's fragment when it hosts the container).
 */
public interface ActivityLaunchInterceptor {
    void startActivityForResult(Intent intent, int requestCode);
}
