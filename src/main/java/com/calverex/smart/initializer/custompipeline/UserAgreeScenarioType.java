/*
 * Holds network traffic back until the user agreement step runs. initAgreement starts that step at
 * once for a logged-in user; otherwise it rebuilds the shared OkHttp client with an interceptor
 * that answers every request locally with 401 while agreed is false. startUserAgree runs at most
 * once, guarded by started: it sets agreed, drops the interceptor from the saved builder and fires
 * the pipeline trigger named after this class.
 */
package com.calverex.smart.initializer.custompipeline;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.sdk.user.model.IUser;
import com.calverex.smart.android.network.ThingSmartNetWork;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.BaseScenarioType;
import unnamed.PipelineTrigger;
import unnamed.LogUtil;

public class UserAgreeScenarioType extends BaseScenarioType {
    private static OkHttpClient.Builder clientBuilder;
    private static Interceptor agreeInterceptor;
    private static boolean agreed;
    private static boolean started;

    public static void initAgreement() {
        if (isUserLoggedIn()) {
            startUserAgree();
        } else {
            installInterceptor();
        }
    }

    // Blocks all requests until the user agrees to the privacy policy.
    private static void installInterceptor() {
        // The builder and interceptor instance are kept so removeInterceptor can later find this
        // same interceptor.
        clientBuilder = ThingSmartNetWork.getOkHttpClient().newBuilder();
        agreeInterceptor = chain -> interceptPrivacy(chain);
        clientBuilder.addInterceptor(agreeInterceptor);
        ThingSmartNetWork.setOkHttpClient(clientBuilder.build());
    }

    public static boolean isUserLoggedIn() {
        // Reports false when the user plugin or its core manager is unavailable.
        IThingUserAggregationPlugin plugin = PluginManager.service(IThingUserAggregationPlugin.class);
        if (plugin != null) {
            IUser userCoreManager = plugin.getUserCoreManager();
            if (userCoreManager != null) {
                return userCoreManager.isLogin();
            }
        }
        return false;
    }

    private static Response interceptPrivacy(Interceptor.Chain chain) throws IOException {
        if (agreed) {
            // The refusal is built locally and never reaches the network: code 401, an empty JSON
            // body, and the original request attached.
            return chain.proceed(chain.request());
        }
        return new Response.Builder()
                .request(chain.request())
                .code(HttpURLConnection.HTTP_UNAUTHORIZED)
                .protocol(Protocol.HTTP_2).message("NOT AGREE PRIVACY POLICY")
                .body(ResponseBody.create(MediaType.parse("application/json"), ""))
                .build();
    }

    private static void removeInterceptor() {
        if (clientBuilder != null && agreeInterceptor != null) {
            // Removing from the builder only affects clients built from it later; the installed
            // client keeps the interceptor, which passes requests on because agreed is already
            // true.
            List<Interceptor> interceptors = clientBuilder.interceptors();
            if (!interceptors.isEmpty()) {
                interceptors.remove(agreeInterceptor);
            }
        }
    }

    /** Whether the user has agreed, i.e. requests go through. */
    public static boolean isAgreed() {
        return agreed;
    }

    public static void startUserAgree() {
        if (!started) {
            started = true;
            LogUtil.d("UserAgreeScenarioType", "startUserAgree Task");
            // agreed is set before the trigger fires, so work started by the pipeline gets through
            // the interceptor.
            agreed = true;
            removeInterceptor();
            PipelineTrigger.trigger("com.calverex.smart.initializer.custompipeline.UserAgreeScenarioType");
        }
    }
}
