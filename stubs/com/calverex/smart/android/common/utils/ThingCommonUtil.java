// Stand-in for the IoT platform SDK's ThingCommonUtil: language, time zone, sizes and the app store.
package com.calverex.smart.android.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;
import java.util.TimeZone;

public class ThingCommonUtil {

    public static boolean isZh(Context context) {
        return Locale.CHINESE.getLanguage().equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    public static String getLang(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /** The time zone's offset from UTC in hours. */
    public static int getTimeZoneValue() {
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    /** Opens this app in the app store; false when no store app is there. */
    public static boolean goToMarket(Context context) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
