package com.calverex.smart.alexa.authoriza;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.alexa.authoriza.bean.TokenData;
import com.calverex.smart.android.base.utils.PreferencesUtil;

/**
 * The Alexa tokens of the user's devices, kept in the app's preferences by device id. A token past
 * its expiry is not handed out (refreshing it is Amazon's token service, which this app does not reach
 * here).
 */
public final class AvsTokenManager {

    private static final String KEY_PREFIX = "avs_token_";

    public interface TokenResponseCallback {
        void onSuccess(String deviceId, TokenData tokenData, boolean refreshed);

        void onFailure(String deviceId, String error);
    }

    private AvsTokenManager() {
    }

    public static void getToken(String deviceId, TokenResponseCallback callback) {
        String json = PreferencesUtil.getString(KEY_PREFIX + deviceId, null);
        TokenData token = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, TokenData.class);
        if (token == null || TextUtils.isEmpty(token.access_token)) {
            callback.onFailure(deviceId, "no Alexa token for this device");
        } else if (token.expires_at > 0 && token.expires_at <= System.currentTimeMillis()) {
            callback.onFailure(deviceId, "the Alexa token has expired");
        } else {
            callback.onSuccess(deviceId, token, false);
        }
    }

    public static void clearToken(String deviceId) {
        PreferencesUtil.remove(KEY_PREFIX + deviceId);
    }
}
