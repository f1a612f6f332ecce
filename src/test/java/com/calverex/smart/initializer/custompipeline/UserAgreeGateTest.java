/*
 * Checks that the app's shared HTTP client holds back requests until the user accepts the terms.
 * Each call builds a client from ThingSmartNetWork's client plus one interceptor that answers 200
 * itself, so a 401 can only come from something earlier in the shared client's chain.
 * initAgreement must run before the first call, and the user-agree event sent to
 * startPipelineServiceImpl must come before the second.
 */
package com.calverex.smart.initializer.custompipeline;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.android.network.ThingSmartNetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class UserAgreeGateTest {

    /** Stands for the server: answers 200 to whatever reaches it. */
    private static OkHttpClient clientWithServer() {
        // newBuilder keeps the shared client's interceptors and appends this one, so it answers
        // only when they let the request pass; it never calls proceed, so no request reaches the
        // network.
        return ThingSmartNetWork.getOkHttpClient().newBuilder()
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{}"))
                        .build())
                .build();
    }

    private static int call() throws Exception {
        Request request = new Request.Builder().url("http://localhost/api.json").build();
        // try-with-resources closes the response and its body once the code has been read.
        try (Response response = clientWithServer().newCall(request).execute()) {
            return response.code();
        }
    }

    /** Before the terms are accepted, requests are refused; the user-agree event lets them through. */
    @Test
    public void requestsWaitForTheTerms() throws Exception {
        // Resets the agreement state first, so the refusal does not depend on what earlier tests
        // left behind.
        UserAgreeScenarioType.initAgreement();
        assertEquals(401, call());

        // The event name must match exactly what the pipeline service listens for, or the second
        // call would still get 401.
        new startPipelineServiceImpl().handleEvent("event_user_agree_terms");
        assertEquals(200, call());
    }
}
