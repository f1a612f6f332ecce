// Stand-in for the IoT platform SDK's SecuredPreferenceStore: a private preferences store for secrets (a SharedPreferences file).
package com.calverex.sdk.security;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.sdk.ThingBaseSdk;

public class SecuredPreferenceStore {

    public static SharedPreferences getSharedInstance() {
        return ThingBaseSdk.getApplication().getSharedPreferences("thing_secured_store", Context.MODE_PRIVATE);
    }
}
