// Stand-in for the IoT platform SDK's PhoneUtil: this phone's id (the Android id).
package com.calverex.smart.android.common.utils;

import android.content.Context;
import android.provider.Settings;

public class PhoneUtil {

    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
