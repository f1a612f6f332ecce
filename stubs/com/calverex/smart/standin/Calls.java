// Stand-in for the IoT platform SDK's asynchronous calls: runs a call against the stand-in cloud and
// answers the app's callback on the main thread, with the cloud's error code when it fails.
package com.calverex.smart.standin;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.concurrent.Callable;

public final class Calls {

    public interface Action {
        void run();
    }

    private Calls() {
    }

    private static void post(Runnable r) {
        StandInCloud.get().post(r);
    }

    /**
     * Any exception other than CloudException is reported as SYSTEM_ERROR with its message text
     * ("null" when the message is null); the call itself runs on the caller's thread and only the
     * callback is posted.
     */
    private static CloudException fail(Exception e) {
        if (e instanceof CloudException) return (CloudException) e;
        return new CloudException("SYSTEM_ERROR", String.valueOf(e.getMessage()));
    }

    public static void run(IResultCallback callback, Action action) {
        try {
            action.run();
            if (callback != null) post(callback::onSuccess);
        } catch (RuntimeException e) {
            CloudException c = fail(e);
            if (callback != null) post(() -> callback.onError(c.code, c.getMessage()));
        }
    }

    public static <T> void data(IThingResultCallback<T> callback, Callable<T> call) {
        try {
            T v = call.call();
            if (callback != null) post(() -> callback.onSuccess(v));
        } catch (Exception e) {
            CloudException c = fail(e);
            if (callback != null) post(() -> callback.onError(c.code, c.getMessage()));
        }
    }

    public static <T> void data(IThingDataCallback<T> callback, Callable<T> call) {
        try {
            T v = call.call();
            if (callback != null) post(() -> callback.onSuccess(v));
        } catch (Exception e) {
            CloudException c = fail(e);
            if (callback != null) post(() -> callback.onError(c.code, c.getMessage()));
        }
    }

    /** Runs a call whose result callback has its own shape. */
    public static <T> void call(Callable<T> call, java.util.function.Consumer<T> ok, java.util.function.BiConsumer<String, String> error) {
        try {
            T v = call.call();
            post(() -> ok.accept(v));
        } catch (Exception e) {
            CloudException c = fail(e);
            post(() -> error.accept(c.code, c.getMessage()));
        }
    }
}
