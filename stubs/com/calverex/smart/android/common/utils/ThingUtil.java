// Stand-in for the IoT platform SDK's ThingUtil: language, country, sizes, resources and asset files.
package com.calverex.smart.android.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ThingUtil {

    public static boolean isZh(Context context) {
        return ThingCommonUtil.isZh(context);
    }

    public static String getLang(Context context) {
        return ThingCommonUtil.getLang(context);
    }

    public static int dip2px(Context context, float dp) {
        return ThingCommonUtil.dip2px(context, dp);
    }

    /** The SIM's country, else the locale's, else the given default. */
    public static String getCountryCode(Context context, String def) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String c = tm == null ? null : tm.getSimCountryIso();
        if (c == null || c.isEmpty()) c = context.getResources().getConfiguration().locale.getCountry();
        return c == null || c.isEmpty() ? def : c.toLowerCase();
    }

    public static int getDrawableResId(Context context, String name, int def) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? def : id;
    }

    /** An asset file's bytes, each XORed with the key (repeated), or null when there is no such file. */
    public static byte[] getAssetsData(Context context, String fileName, byte[] key) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            byte[] data = out.toByteArray();
            if (key != null && key.length > 0) for (int i = 0; i < data.length; i++) data[i] ^= key[i % key.length];
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether a gateway protocol version is at least the given one. */
    public static boolean checkHgwVersion(String version, float min) {
        try {
            return version != null && Float.parseFloat(version) >= min;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
