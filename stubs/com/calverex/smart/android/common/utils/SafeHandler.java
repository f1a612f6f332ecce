// Stand-in for the IoT platform SDK's SafeHandler: a Handler on the main looper whose messages stop
// once it is destroyed, and whose owner (a Context with a Handler.Callback) is held weakly.
package com.calverex.smart.android.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SafeHandler extends Handler {

    private WeakReference<Handler.Callback> callback;
    private volatile boolean destroyed;

    public SafeHandler() {
        super(Looper.getMainLooper());
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Context context, Handler.Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    public SafeHandler(Handler.Callback callback) {
        this(null, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (destroyed) return;
        Handler.Callback c = callback == null ? null : callback.get();
        if (c != null && msg.getCallback() == null) {
            c.handleMessage(msg);
            return;
        }
        super.dispatchMessage(msg);
    }

    /** Drops every pending message and runnable; later ones are ignored. */
    public void destroy() {
        destroyed = true;
        removeCallbacksAndMessages(null);
    }
}
