/*
 * Dispatches route keys to activities through a static table whose only entry, "video_or_pic",
 * maps to VideoActivity. The video route reads the media type and URL from the bundle and starts
 * the intent returned by VideoActivity.vb. Any other registered class would be started with the
 * bundle copied in as extras.
 */
package com.calverex.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.thingmodule_annotation.ThingRouter;
import com.calverex.smart.video.activity.VideoActivity;
import com.calverex.smart.video.bean.MediaType;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;

@ThingRouter
public class VideoApp extends UrlRouter {
    /**
     * Filled once in the static block below, before any route() call.
     */
    private static Map<String, Class> routeTable = new HashMap();

    static {
        routeTable.put("video_or_pic", VideoActivity.class);
    }

    private void playMediaMessage(Context context, Bundle bundle) {
        String strType = bundle.getString("message_media_type");
        String url = bundle.getString("message_media_url");
        // Nothing starts when either value is missing or empty; bundle itself must not be null
        // here.
        if (!TextUtils.isEmpty(strType) && !TextUtils.isEmpty(url)) {
            // The type must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            int type = Integer.parseInt(strType);
            context.startActivity(VideoActivity.vb(url, MediaType.parseInt(type), bundle, context));
        }
    }

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        // An unknown or null key finds no class, so the call does nothing.
        Class activityCls = routeTable.get(url);
        if (activityCls != null) {
            if (activityCls == VideoActivity.class) {
                this.playMediaMessage(context, bundle);
            } else {
                Intent intent = new Intent(context, activityCls);
                intent.putExtras(bundle);
                // startActivityForResult exists only on Activity, so other contexts, or a
                // requestCode of 0 or below, fall back to a plain start.
                if (requestCode > 0 && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }
}
