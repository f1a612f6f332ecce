/*
 * Warms up the WebView Chromium engine ahead of first use. run posts a task to the main looper,
 * which registers a one-shot idle handler. When the main thread first goes idle, the handler
 * starts the engine by reflection on the platform WebViewFactory. On API 28 and above, this
 * happens only in the process named after the package. Errors at each stage are logged rather than
 * thrown.
 */
package com.calverex.smart.jsbridge;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;

import unnamed.ServiceLocator;
import unnamed.ReflectHelper;

/**
 * Task of preinitializing Web.
 */
public class PreInitWebPipeLine extends AbstractPipeLineRunnable {

    /**
     * Gets the provider from the static getProvider, calls startYourEngines(true) on it, and logs
     * the elapsed uptime in milliseconds.
     */
    private static void startChromiumEngine() throws ClassNotFoundException {
        long time = SystemClock.uptimeMillis();
        Class<?> factoryClazz = Class.forName("android.webkit.WebViewFactory");
        Object factory = ReflectHelper.invokeStaticMethod(factoryClazz, "getProvider");
        ReflectHelper.invokeMethod(factory, "startYourEngines", new Class[]{boolean.class}, new Object[]{true});
        time = SystemClock.uptimeMillis() - time;
        L.i("PreInitWebPipeLine", "Start chromium engine complete: " + time + " ms");
    }

    public static void preloadWebView(final Application application) {
        // Posting to the main looper makes Looper.myQueue inside run refer to the main thread's
        // queue, whatever thread preloadWebView was called on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            startEngineForProcess(application);
                            // Returning false removes the idle handler, so the engine start is
                            // attempted once.
                            return false;
                        }
                    });
                } catch (Throwable ex) {
                    L.e("PreInitWebPipeLine", "preloadWebView failure !", ex);
                }
            }
        });
    }

    private static void startEngineForProcess(Context context) {
        try {
            // Application.getProcessName exists only from API 28; on older versions, the engine is
            // started in every process that runs this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                String packageName = context.getPackageName();
                // The default process's name equals the package name, so secondary processes skip
                // the start.
                if (packageName.equals(processName)) {
                    startChromiumEngine();
                }
            } else {
                startChromiumEngine();
            }
        } catch (Throwable ex) {
            L.e("PreInitWebPipeLine", "Start chromium engine error", ex);
        }
    }

    @Override
    public void run() {
        // start the WebView engine once the main thread is idle
        preloadWebView(ServiceLocator.getApplication());
    }
}
