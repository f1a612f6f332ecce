/*
 * A startup task whose run sets up log reporting. After LogInitializer.init, and only when the
 * launcher agent reports log upload enabled, it forwards network API results, Java crash reports
 * and SDK log lines to DotDogBuilder. It then uploads stored logs on a pool thread if a user is
 * logged in. Network events pass through reportNetworkEvent, which adds the current network type
 * from getNetworkType. Intercepted log lines go through writeLog, which maps Android priorities to
 * logger levels.
 */
package com.calverex.smart.logupload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calverex.loguploader.api.builder.ThingLogBuilder;
import com.calverex.loguploader.builder.DotDogBuilder;
import com.calverex.smart.android.common.utils.log.ILogInterception;
import com.calverex.smart.android.network.api.IApiEvent;
import com.calverex.smart.android.network.stat.ApiEvent;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.crashcaught.ICrashCallback;
import com.calverex.smart.crashcaught.ThingCrash;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.LogInitializer;
import unnamed.LogUploadUtils;
import unnamed.ServiceLocator;
import unnamed.StartupTask;
import unnamed.ThreadPools;

public class AppStartPipeLine extends StartupTask {

    private String getNetworkType(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String netType = null;
        if (connectivityManager != null) {
            try {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    // The type name and subtype name are joined by a space. With no active
                    // network, or on any exception, the method returns null.
                    netType = activeNetworkInfo.getTypeName() + " " + activeNetworkInfo.getSubtypeName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return netType;
    }

    private void initLogReporting() {
        LogInitializer.init();
        if (LauncherApplicationAgent.getInstance().isLogUploadEnabled()) {
            //网络请求监听上报
            ApiEvent.registerApiEvent(new IApiEvent() {
                @Override
                public <T> void onFailure(T t) {
                    // Only Map payloads are reported and anything else is dropped. Success and
                    // failure share one path because the map carries its own success flag.
                    if (t instanceof Map) {
                        reportNetworkEvent((Map) t);
                    }
                }

                @Override
                public <T> void onSuccess(T t) {
                    if (t instanceof Map) {
                        reportNetworkEvent((Map) t);
                    }
                }
            });
            //JAVA Crash监听
            ThingCrash.registerJavaCrashCallback(new ICrashCallback() {
                @Override
                public void onResult(@NotNull String s, @NotNull String s1, @NotNull String s2) {
                    // The third string has its java stacktrace header removed and everything from
                    // the logcat section onward cut off, so only the stack is sent; a separate
                    // logcat report is committed below.
                    String stack = s2.replace("java stacktrace:\n", "");
                    if (stack.contains("\n\nlogcat:\n")) {
                        String[] infos = stack.split("\n\nlogcat:\n");
                        if (infos.length > 0) {
                            stack = infos[0];
                        }
                    }
                    DotDogBuilder.crashBuilder(ServiceLocator.getApplication().getApplicationContext()).stack(stack).commit();
                    DotDogBuilder.logcatBuilder(ServiceLocator.getApplication().getApplicationContext()).commit();
                }
            });
            //日志拦截
            ThingHomeSdk.setLogInterception(3, new ILogInterception() {
                @Override
                public void log(int logLevel, String tag, String msg) {
                    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                        if (logLevel >= Log.INFO) {
                            writeLog(logLevel, tag, msg);
                        }
                    }
                }
            });
            // Runs on a pool thread, so the upload does not happen on the thread running this
            // task.
            ThreadPools.getExecutor().execute(() -> uploadLogsIfLoggedIn());
        }
    }

    private static void uploadLogsIfLoggedIn() {
        // Needs both a logged-in state and a non-null user.
        if (ThingHomeSdk.getUserInstance().isLogin() && ThingHomeSdk.getUserInstance().getUser() != null) {
            LogUploadUtils.uploadLogs(ServiceLocator.getApplication().getApplicationContext());
        }
    }

    private void writeLog(int logLevel, String tag, String msg) {
        // INFO, and any level other than WARN or ERROR, maps to Info.
        ThingLogBuilder.Level realLevel = ThingLogBuilder.Level.Info;
        switch (logLevel) {
            case Log.WARN: {
                realLevel = ThingLogBuilder.Level.Warn;
                break;
            }
            case Log.ERROR: {
                realLevel = ThingLogBuilder.Level.Error;
                break;
            }
        }
        DotDogBuilder.thingLogBuilder(ServiceLocator.getApplication().getApplicationContext())
                .level(realLevel)
                .tag(tag)
                .msg(msg)
                .commit();
    }

    private void reportNetworkEvent(Map map) {
        // An event is reported only if it has a non-null url and a success key. The exception is
        // optional and defaults to an empty string.
        if (map != null && map.containsKey("url") && map.get("url") != null
                && map.containsKey("success")) {
            String url = map.get("url").toString();
            // The success value is cast and unboxed, so it must be a non-null Boolean.
            boolean success = (Boolean) map.get("success");
            String exception = "";
            if (map.containsKey("exception") && map.get("exception") != null) {
                exception = map.get("exception").toString();
            }
            DotDogBuilder.networkBuilder(ServiceLocator.getApplication().getApplicationContext())
                    .url(url)
                    .networkType(getNetworkType(ServiceLocator.getApplication().getApplicationContext()))
                    .success(success)
                    .error(exception)
                    .commit();
        }
    }

    @Override
    public void run() {
        initLogReporting();
    }
}
