/*
 * Routes message-module URIs to screens and reacts to global user events. route first looks the
 * URI up in a static table of activity classes and starts the match, for a result only when a
 * positive request code and an Activity context are given. The "deviceNoticeSetting" URI is not in
 * the table and is handled separately by dispatching on the bundle's "type" to alarm setting
 * screens. invokeEvent clears alarm tips when a user event reports a logout.
 */
package com.calverex.smart.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.message.base.activity.message.MessageContainerActivity;
import com.calverex.smart.message.base.activity.message.MessageDetailsActivity;
import com.calverex.smart.message.base.activity.nodisturb.NoDisturbActivity;
import com.calverex.smart.message.base.activity.nodisturb.NodisturbSwitchActivity;
import com.calverex.smart.message.base.activity.remind.AlarmPhoneSMSActivity;
import com.calverex.smart.message.base.activity.remind.AlarmSystemActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.AlarmTipHelper;
import unnamed.UrlRouter;

@ThingRouter
public class MessageApp extends UrlRouter {

    /**
     * Maps a route URI to the activity class it opens; filled once in the static block and only
     * read afterwards.
     */
    private static Map<String, Class> routeTable = new HashMap<>();

    static {
        routeTable.put("messageCenter", MessageContainerActivity.class);
        routeTable.put("message_details", MessageDetailsActivity.class);
        routeTable.put("message_nodisturb", NoDisturbActivity.class);
        routeTable.put("push_setting", NodisturbSwitchActivity.class);
    }

    @Override
    public void invokeEvent(String eventId, Bundle bundle) {
        super.invokeEvent(eventId, bundle);
        if (TextUtils.equals("global_user_event", eventId)) {
            // A bundle without "login" yields false, which is treated as logged out.
            boolean isLogin = bundle.getBoolean("login");
            if (!isLogin) {
                AlarmTipHelper.clearAlarmTips();
            }
        }
    }

    @Override
    public void route(Context context, String uri, Bundle bundle, int requestCode) {
        Class clz = routeTable.get(uri);
        if (clz != null) {
            Intent intent = new Intent(context, clz);
            intent.putExtras(bundle);
            // A request code of 0 or less, or a context that is not an Activity, falls through to
            // a plain startActivity.
            if (requestCode > 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
                return;
            }

            context.startActivity(intent);
        } else if ("deviceNoticeSetting".equals(uri)) {
            final String type = bundle.getString("type");
            boolean hideEntry = false;
            // Only the string "1" turns hideEntry on: "1" gives true, "2" gives false, and an
            // unparsable value like "yes" is swallowed and leaves false.
            final String hideEntryStr = bundle.getString("hideEntry", "");
            if (!TextUtils.isEmpty(hideEntryStr)) {
                try {
                    hideEntry = 1 == Integer.parseInt(hideEntryStr);
                } catch (Exception ignore) {
                }
            }
            // Any other type, or a non-Activity context, does nothing; hideEntry only affects the
            // phone and sms screens.
            if ("system".equals(type)) {
                if (context instanceof Activity) {
                    AlarmSystemActivity.launch((Activity) context);
                }
            } else if ("phone".equals(type)) {
                if (context instanceof Activity) {
                    AlarmPhoneSMSActivity.startHidingTip((Activity) context, "TAG_ALARM_PHONE", hideEntry);
                }
            } else if ("sms".equals(type)) {
                if (context instanceof Activity) {
                    AlarmPhoneSMSActivity.startHidingTip((Activity) context, "TAG_ALARM_MESSAGE", hideEntry);
                }
            }
        }
    }
}
