/*
 * Routes each incoming intent, both at creation and from onNewIntent, to the first link handler
 * that accepts it: an AppLinkHandler, then a UrlLinkHandler. The activity finishes when neither
 * accepts the intent or when the intent is null.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.dynamic.resource.DynamicResource;
import com.calverex.smart.sharedevice.R;

import unnamed.AppLinkHandler;
import unnamed.DeviceTypeUtils;
import unnamed.LinkHandler;
import unnamed.UrlLinkHandler;

/**
 * 用于App Link设备类的跳转
 */
public class DeviceAppLinkDispatchActivity extends AppCompatActivity {
    private static final String TAG = "DeviceAppLinkDispatchActivity";

    private LinkHandler linkHandler;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here and returning its resources from getResources makes
        // resource lookups go through DynamicResource.
        super.attachBaseContext(DynamicResource.wrapContext(newBase));
    }

    @Override
    public Resources getResources() {
        return getBaseContext().getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is fixed by device type on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(
                    DeviceTypeUtils.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            );
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dispatchIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatchIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void dispatchIntent(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }

        // A handler left from an earlier intent is kept and asked first; a new AppLinkHandler is
        // built only when the field is null.
        if (linkHandler == null) {
            linkHandler = new AppLinkHandler(intent, this);
        }

        if (linkHandler.canHandle()) {
            linkHandler.handle(intent);
            return;
        }

        // The field now holds the URL handler, so a later intent starts from it.
        linkHandler = new UrlLinkHandler(intent, this);
        if (linkHandler.canHandle()) {
            linkHandler.handle(intent);
            return;
        }

        L.i(TAG, " can not handle this deep link, finish.");
        finish();
    }

}
