/*
 * Reconciles, per device ID, the authorization token stored on a BLE audio device with the app
 * token from AvsTokenService. startVerify asks the device for its token MD5. compareTokenMd5 then
 * fetches the app token and caches it as JSON plus MD5 through saveAppToken. When the digests
 * differ, compareTokenExpiry reads the full device token and keeps whichever expires later: it
 * either saves the device token to the service or sends the app token to the device through
 * BleTokenSender. Outcomes go to the single callback set by the latest startVerify call.
 */
package com.calverex.smart.speechpush.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.alexa.authorize.api.AvsTokenService;
import com.calverex.smart.alexa.authorize.api.bean.TokenResponse;
import com.calverex.smart.android.ble.IThingLEAudioManager;
import com.calverex.smart.android.ble.api.audio.AudioTokenBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MD5Util;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingBlePlugin;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.BleTokenSender;
import unnamed.ServiceLocator;

public class TokenCompareUtils {

    /**
     * Tag used by most log calls here; notifyResult passes the same text as a literal.
     */
    private static final String LOG_TAG = "speech-push";

    /**
     * notifyResult is the only caller, and it passes true for success on every path.
     */
    public interface TokenCompareCallback {
        void onResult(String devid, boolean success);
    }

    /**
     * saveAppToken writes both maps together and removeToken clears both together, so the MD5 kept
     * for a device is the digest of the JSON string kept beside it.
     */
    private final ConcurrentHashMap<String, String> md5Tokens = new ConcurrentHashMap<>(); // app token MD5 per device
    private final ConcurrentHashMap<String, String> tokenStrings = new ConcurrentHashMap<>(); // app token JSON per device

    /**
     * Looked up once in the constructor; when it is null, compareTokenMd5 returns before any other
     * step runs.
     */
    private final AvsTokenService avsTokenService;

    /**
     * Replaced on each startVerify call, so when several devices verify at once only the most
     * recent callback hears about any of them.
     */
    private TokenCompareCallback callback;

    public TokenCompareUtils() {
        avsTokenService = (AvsTokenService) ServiceLocator.getServiceManager().findService(AvsTokenService.class.getName());
    }

    /**
     * Reports success for devid, or only logs when no callback is set.
     */
    private void notifyResult(String devid) {
        if (callback != null) {
            callback.onResult(devid, true);
        }else {
            L.e("speech-push","token compare utils mCallback is null");
        }
    }


    /**
     * Gets the app token for devid, caches it, then branches on the device MD5: empty means the
     * device has no token, so success is reported and the app token is sent to it; a different MD5
     * leads to compareTokenExpiry; otherwise success is reported. If the app cannot get a token
     * but the device has one, the device token is read and saved as the app token.
     */
    private void compareTokenMd5(final String devid, final String tokenMd5) {
        // Returns without notifying the callback, so the caller gets no result here.
        if (avsTokenService == null || TextUtils.isEmpty(devid)) {
            L.e(LOG_TAG, "comparedTokenMd5 avsTokenService is null");
            return;
        }
        L.e(LOG_TAG, "comparedTokenMd5 devid===:" + devid);
        avsTokenService.authorize(devid, new AvsTokenService.AuthorizationCallBack() {
            @Override
            public void onTokenReceived(String deviceId, TokenResponse tokenResponse) {
                L.e(LOG_TAG, "comparedTokenMd5 onSuccess devid===:" + deviceId);
                // Cached first, so appMd5 and appTokenString below hold this new token.
                saveAppToken(deviceId, tokenResponse);

                String appMd5 = md5Tokens.get(deviceId);
                String appTokenString = tokenStrings.get(deviceId);
                // The MD5 is null when startVerify's request failed, or empty when the device
                // returned no md5Token.
                if (TextUtils.isEmpty(tokenMd5)) {
                    notifyResult(deviceId);
                    BleTokenSender.INSTANCE.sendTokenData(deviceId, appMd5, appTokenString);
                } else if (appMd5 != null && !appMd5.equals(tokenMd5)) {
                    // 比较token有效期
                    compareTokenExpiry(deviceId, tokenResponse);
                } else {
                    // Reached when the device MD5 equals the app MD5, which means both hold
                    // identical token JSON, or when no app MD5 is cached.
                    notifyResult(deviceId);
                }

            }

            @Override
            public void onFailure(String deviceId, String s1) {
                L.e(LOG_TAG, "comparedTokenMd5 onFailure devid===:" + deviceId);

                // app 获取不到token，但是设备有token
                if (!TextUtils.isEmpty(tokenMd5)) {
                    L.i(LOG_TAG, "app is not token");
                    // Mode 1 is followed by reading audioTokenBean.token, the full JSON, as in
                    // compareTokenExpiry; startVerify uses mode 0 and reads md5Token.
                    IThingLEAudioManager iThingLEAudioManager = getLEAudioManager();
                    // Without the BLE plugin nothing more happens and no result is reported.
                    if (iThingLEAudioManager == null) return;
                    iThingLEAudioManager.getLEAudioAuthorizationToken(deviceId, 1, new IThingResultCallback<AudioTokenBean>() {
                        @Override
                        public void onSuccess(AudioTokenBean audioTokenBean) {
                            //Token Create Success
                            String tokenDataString = audioTokenBean.token;
                            L.i(LOG_TAG, "device tokenDataString received");
                            try {
                                // Malformed JSON, or a missing expires_timestamp (getLong returns
                                // null, which fails when unboxed to long), goes to the catch
                                // block.
                                JSONObject tokenData = JSON.parseObject(tokenDataString);
                                long tokenTime = tokenData.getLong("expires_timestamp");
                                TokenResponse deviceTokenResponse = new TokenResponse();
                                deviceTokenResponse.access_token = tokenData.getString("access_token");
                                // The device's expires_timestamp goes into expires_in, the field
                                // saveAppToken writes back out as expires_timestamp.
                                deviceTokenResponse.expires_in = tokenTime;
                                deviceTokenResponse.refresh_token = tokenData.getString("refresh_token");

                                // 设备端token数据
                                avsTokenService.saveTokenResponse(deviceId, deviceTokenResponse);
                                // Success is reported only after the device token has been handed
                                // to the service.
                                notifyResult(deviceId);

                                L.i(LOG_TAG, "ble token save to app");
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.i(LOG_TAG, "comparedTokenMd5 error : " + e.getMessage());

                                // BleTokenSender is told the device token is invalid; no result is
                                // reported on this path.
                                BleTokenSender.INSTANCE.handleInvalidToken(deviceId);
                            }
                        }

                        @Override
                        public void onError(String s, String s1) {
                            L.i(LOG_TAG, "getLEAudioAuthorizationToken: " + s1);
                            // Token Create failed, Do nothing, don't notify result
                        }
                    });
                } else {
                    // Neither side has a token, so no result is reported.
                    L.i(LOG_TAG, "device and app all not token");
                }
            }
        });
    }

    /**
     * Compares the device's expires_timestamp with the app's expires_in directly as numbers, and
     * the later one wins. For example, device 2000 against app 1500 saves the device token to the
     * service; device 1000 against app 1500 sends the cached app JSON and MD5 to the device; equal
     * values change nothing. Success is reported after each of the three.
     */
    private void compareTokenExpiry(final String deviceId, final TokenResponse tokenResponse) {
        final IThingLEAudioManager iThingLEAudioManager = getLEAudioManager();
        if (iThingLEAudioManager == null) return;
        iThingLEAudioManager.getLEAudioAuthorizationToken(deviceId, 1, new IThingResultCallback<AudioTokenBean>() {
            @Override
            public void onSuccess(AudioTokenBean audioTokenBean) {
                JSONObject tokenData;
                long tokenTime;
                try {
                    // Parse or missing-field failures go to onError below, which sends the app
                    // token to the device.
                    tokenData = JSON.parseObject(audioTokenBean.token);
                    tokenTime = tokenData.getLong("expires_timestamp");
                } catch (Exception e) {
                    onError(null, e.getMessage());
                    return;
                }
                L.i(LOG_TAG, "app token time: " + tokenResponse.expires_in);
                L.i(LOG_TAG, "device token time: " + tokenTime);
                if (tokenTime > tokenResponse.expires_in) {
                    L.i(LOG_TAG, "device token is new");
                    // 设备端token data解析成token数据
                    TokenResponse deviceTokenResponse = new TokenResponse();
                    deviceTokenResponse.access_token = tokenData.getString("access_token");
                    deviceTokenResponse.expires_in = tokenTime;
                    deviceTokenResponse.refresh_token = tokenData.getString("refresh_token");
                    // 设备端token数据
                    avsTokenService.saveTokenResponse(deviceId, deviceTokenResponse);
                } else if (tokenTime < tokenResponse.expires_in) {
                    L.i(LOG_TAG, "app token is new");
                    // 发送原先app的token数据给设备端
                    BleTokenSender.INSTANCE.sendTokenData(deviceId, md5Tokens.get(deviceId), tokenStrings.get(deviceId));
                } else {
                    L.i(LOG_TAG, "app token == device token");
                }
                notifyResult(deviceId);
            }

            @Override
            public void onError(String s, String s1) {
                L.e(LOG_TAG, "getLEAudioAuthorizationToken is onError:" + s1);
                // Reported before the send, so the callback runs before BleTokenSender receives
                // the app token.
                notifyResult(deviceId);
                // 往设备端发送app token
                BleTokenSender.INSTANCE.sendTokenData(deviceId, md5Tokens.get(deviceId), tokenStrings.get(deviceId));
            }
        });

    }

    /**
     * Returns null when the BLE plugin is not registered; each caller then stops without reporting
     * a result.
     */
    private static IThingLEAudioManager getLEAudioManager(){
        IThingBlePlugin bleService = PluginManager.service(IThingBlePlugin.class);
        if (bleService == null) {
            return null;
        }

        return bleService.getThingLEAudioManager();
    }

    /**
     * Null if saveAppToken has not run for devId or removeToken has cleared it.
     */
    public String getTokenString(@NonNull String devId) {
        return tokenStrings.get(devId);
    }

    public String getTokenMd5(@NonNull String devId) {
        return md5Tokens.get(devId);
    }

    /**
     * Entry point. It stores the callback, then requests the device's token MD5 with mode 0. Both
     * outcomes continue into compareTokenMd5; a device error passes null as the MD5.
     */
    public void startVerify(@NonNull final String devId, @NonNull TokenCompareCallback callback) {
        this.callback = callback;
        IThingLEAudioManager iThingLEAudioManager = getLEAudioManager();
        if (iThingLEAudioManager == null) return;
        L.i(LOG_TAG, "startService onVerify devid====:" + devId);
        iThingLEAudioManager.getLEAudioAuthorizationToken(devId, 0, new IThingResultCallback<AudioTokenBean>() {
            @Override
            public void onSuccess(AudioTokenBean audioTokenBean) {
                L.i(LOG_TAG, "onVerify device tokenMd5 is: " + audioTokenBean.md5Token);
                compareTokenMd5(devId, audioTokenBean.md5Token);//token md5
            }

            @Override
            public void onError(String s, String s1) {
                L.i(LOG_TAG, "onVerify device tokenMd5 is null :" + s1);
                compareTokenMd5(devId, null);
            }
        });
    }

    /**
     * getTokenString and getTokenMd5 return null for devId afterwards, until the next
     * saveAppToken.
     */
    public void removeToken(String devId) {
        md5Tokens.remove(devId);
        tokenStrings.remove(devId);
    }

    /**
     * Replaces any cached entry for devId. compareTokenMd5 calls it with each freshly authorized
     * app token.
     */
    public void saveAppToken(String devId, TokenResponse tokenResponse) {
        // The true flag makes the JSONObject ordered, so keys serialize as access_token,
        // refresh_token, expires_timestamp and the same token gives the same string and MD5 each
        // time.
        JSONObject appTokenData = new JSONObject(16, true);
        appTokenData.put("access_token", tokenResponse.access_token);
        appTokenData.put("refresh_token", tokenResponse.refresh_token);
        appTokenData.put("expires_timestamp", tokenResponse.expires_in);
        String tokenString = JSON.toJSONString(appTokenData);
        // Base64 MD5 of the exact JSON text, which compareTokenMd5 compares with the device's MD5;
        // any change in key order or formatting changes it.
        String appMd5 = MD5Util.md5AsBase64(tokenString);

        md5Tokens.put(devId, appMd5);
        tokenStrings.put(devId, tokenString);

        L.i(LOG_TAG, "sendTokenData app token md5: " + appMd5);
    }

}
