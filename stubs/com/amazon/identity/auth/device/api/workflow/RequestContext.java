// Stand-in for Login with Amazon (the Amazon sign-in SDK, not served by a registry): a sign-in service is not
// rebuilt; this host has no Amazon account, so every authorization and profile fetch ends "not signed in".
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

/** Holds the page's listener; an outcome reaches it on the main thread. */
public class RequestContext {
    private AuthorizeListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private RequestContext() {
    }

    public static RequestContext create(Context context) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    public void onResume() {
    }

    /** Hands an authorization's error to the registered listener. */
    public void deliverError(AuthError error) {
        handler.post(() -> {
            if (listener != null) listener.onError(error);
        });
    }
}
