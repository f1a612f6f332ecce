/*
 * Signs a device out by fetching its stored token from AvsTokenManager, POSTing that access token
 * as JSON to a sign-out URL kept in string resources, and reporting the result through an
 * AvsTokenService.SignOutCallBack. signOut is the only public entry point; it reaches postSignOut
 * through the token callback. The local token is cleared and the sign-out event is posted
 * unconditionally, whatever the token lookup or HTTP call returns.
 */
package com.calverex.smart.alexa.authoriza;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.alexa.authoriza.bean.TokenData;
import com.calverex.smart.alexa.authorize.R;
import com.calverex.smart.alexa.authorize.api.AvsTokenService;
import com.calverex.smart.alexa.authorize.api.bean.AvsSignOutModel;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.ThingSdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.ServiceLocator;

public class AvsSignOutHelper {
    /**
     * Used both as the body's media type and, textually, as the explicit Content-Type header.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");

    /**
     * Sends {"token": accessToken, "token_type": "bearer"} on a newly built OkHttpClient; the
     * result arrives later on OkHttp's callback thread, not on the caller's.
     */
    private static void postSignOut(String deviceId, String accessToken, AvsTokenService.SignOutCallBack signOutCallBack) {
        OkHttpClient HttpClient = new OkHttpClient.Builder().build();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", accessToken);
        jsonObject.put("token_type", "bearer");
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(jsonObject));
        // requestBody.contentLength() declares IOException, which is why the request building sits
        // inside this try.
        try {
            HttpClient.newCall(new Request.Builder().url(getSignOutUrl()).post(requestBody)
                            .addHeader("Content-Type", "application/json;charset=UTF-8")
                            .addHeader("Content-Length", String.valueOf(requestBody.contentLength()))
                            .build())
                    .enqueue(new Callback() {
                         @Override
                         public void onFailure(@NonNull Call call, @NonNull IOException iOException) {
                             // A network-level failure (no HTTP response at all) is reported with
                             // the exception message as the error text.
                             L.e("avs-web-authorize",
                                     "signOut getHttpClient onFailure: " + iOException.getMessage());
                             AvsTokenService.SignOutCallBack callBack = signOutCallBack;
                             if (callBack != null) {
                                 callBack.onFailure(deviceId, iOException.getMessage());
                             }
                         }

                         @Override
                         public void onResponse(@NonNull Call call, @NonNull Response response) {
                             StringBuilder sb = new StringBuilder();
                             sb.append("signOut getHttpClient code: ");
                             sb.append(response.code());
                             sb.append(", message:");
                             sb.append(response.message());
                             // code() and message() come from the status line held by the Response
                             // object, so they stay readable after the body is closed.
                             response.close();
                             // Only 200 and 204 count as success; any other status, e.g. 401, goes
                             // to onFailure(deviceId, response.message()) with the HTTP reason
                             // phrase.
                             if (response.code() == 200 || response.code() == 204) {
                                 AvsTokenService.SignOutCallBack callBack = signOutCallBack;
                                 if (callBack != null) {
                                     callBack.onSuccess(deviceId);
                                 }
                                 return;
                             }
                             AvsTokenService.SignOutCallBack callBack2 = signOutCallBack;
                             if (callBack2 != null) {
                                 callBack2.onFailure(deviceId, response.message());
                             }
                         }
                     });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The sign-out endpoint is kept as a string resource.
    private static String getSignOutUrl() {
        // The Context is looked up on every call, so ServiceLocator must hold one before signOut
        // is used.
        return ServiceLocator.getContext().getResources().getString(R.string.stringSignOutPrompt);
    }

    /**
     * A null callback is allowed; every branch checks it before reporting.
     */
    public static void signOut(final String deviceId, final AvsTokenService.SignOutCallBack signOutCallBack) {
        L.i("avs-web-authorize", "signOut: " + deviceId);
        AvsTokenManager.getToken(deviceId, new AvsTokenManager.TokenResponseCallback() {
            @Override
            public void onSuccess(String deviceId, TokenData tokenData, boolean refreshed) {
                // The remote sign-out only starts once a token is available, and the refreshed
                // flag is ignored.
                AvsSignOutHelper.postSignOut(deviceId, tokenData.access_token, signOutCallBack);
            }

            @Override
            public void onFailure(String deviceId, String error) {
                AvsTokenService.SignOutCallBack callBack = signOutCallBack;
                if (callBack != null) {
                    callBack.onFailure(deviceId, error);
                }
                L.e("avs-web-authorize", "signOut token onFailure: " + error);
            }
        });
        // These two steps run as soon as getToken returns, without waiting for or depending on the
        // token lookup or the POST succeeding.
        AvsTokenManager.clearToken(deviceId);
        ThingSdk.getEventBus().post(new AvsSignOutModel());
    }
}
