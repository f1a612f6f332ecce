package com.calverex.smart.camera.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;

/**
 * Opens a camera page: on a pad its "HD" variant (the same class name ending in HD) where the
 * build has one, else the page itself.
 */
public final class ActivityHDUtil {
    private ActivityHDUtil() {
    }

    public static void startActivity(Context context, Bundle bundle, int requestCode, Class<? extends Activity> cls) {
        Class<?> target = cls;
        if (LargeScreenUtil.isPad()) {
            try {
                target = Class.forName(cls.getName() + "HD");
            } catch (ClassNotFoundException e) {
                target = cls;
            }
        }
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
