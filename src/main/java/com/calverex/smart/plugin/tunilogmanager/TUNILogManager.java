/*
 * Passes log calls from the plugin channel to the app logger and lets callers start a log upload.
 * A caller first registers a ManagerContext through getLogManager, keyed by its managerId. Later
 * debug, log and error requests look up that id to build the tag, then write the message at DEBUG,
 * INFO or ERROR. feedback uploads logs through the located upload service and reports the result
 * when the upload calls back. showLogUploadDialog routes to an upload page and passes the current
 * memory and thread-stack dump flags.
 */
package com.calverex.smart.plugin.tunilogmanager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.android.universal.base.ChannelCallbackHelper;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.loguploader.api.LogUploaderService;
import com.calverex.loguploader.api.UploadCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.service.SchemeService;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunilogmanager.bean.ManagerContext;
import com.calverex.smart.plugin.tunilogmanager.bean.ManagerReqContext;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseUniPlugin;
import unnamed.DumpConfig;
import unnamed.PluginClient;
import unnamed.Router;
import unnamed.ServiceLocator;

public class TUNILogManager extends BaseUniPlugin implements ITUNILogManagerSpec {
    /**
     * Holds registered contexts by managerId. A later getLogManager with the same id replaces the
     * earlier entry, and every request on this plugin instance reads the same map.
     */
    private final Map<Integer, ManagerContext> managerContextMap = new HashMap<>();

    private enum LogLevel {
        DEBUG,
        INFO,
        ERROR
    }

    public TUNILogManager(PluginClient mPluginClient) {
        super(mPluginClient);
    }

    /**
     * Unregistered ids still log, only with the bare prefix: managerId 3 registered with tag
     * "Scan" gives "TUNILogManager_Scan", while an id that was never registered gives
     * "TUNILogManager_".
     */
    private void print(LogLevel logLevel, ManagerReqContext managerReqContext) {
        ManagerContext managerContext = managerContextMap.get(managerReqContext.managerId);
        String tag = "TUNILogManager_";
        if (managerContext != null) {
            tag += managerContext.tag;
        }
        String msg = managerReqContext.message;
        // Each of the three enum values maps to exactly one L call.
        switch (logLevel) {
            case DEBUG -> L.d(tag, msg);
            case INFO -> L.i(tag, msg);
            case ERROR -> L.e(tag, msg);
        }
    }

    @Override
    public void debug(@NonNull ManagerReqContext manageReqContext, @Nullable ITUNIChannelCallback<ThingPluginResult> successCallback, @Nullable ITUNIChannelCallback<ThingPluginResult> failCallback) {
        // The logging methods report success right after writing, and none of them calls
        // failCallback.
        print(LogLevel.DEBUG,manageReqContext);
        ChannelCallbackHelper.success(successCallback);
    }

    @Override
    public void error(@NonNull ManagerReqContext manageReqContext, @Nullable ITUNIChannelCallback<ThingPluginResult> successCallback, @Nullable ITUNIChannelCallback<ThingPluginResult> failCallback) {
        print(LogLevel.ERROR,manageReqContext);
        ChannelCallbackHelper.success(successCallback);
    }

    @Override
    public void feedback(@NonNull ManagerReqContext manageReqContext, @Nullable ITUNIChannelCallback<ThingPluginResult> successCallback, @Nullable ITUNIChannelCallback<ThingPluginResult> failCallback) {
        LogUploaderService logUploaderService = ServiceLocator.getService(LogUploaderService.class.getName());
        if (logUploaderService != null) {
            // The result arrives later through UploadCallback, so feedback returns before the
            // upload ends; onStart reports nothing to the caller.
            logUploaderService.upload(this.context.getContext(), new UploadCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    ChannelCallbackHelper.success(successCallback);
                }

                @Override
                public void onFailed(@Nullable String s, @Nullable String s1) {
                    // Only the second failure string is passed on as the message; the first
                    // argument is not forwarded.
                    ChannelCallbackHelper.failWithMessage(failCallback, TUNIPluginError.BASEKIT_UPLOAD_FILE_ERROR,s1);
                }
            });
        } else {
            // Without a registered upload service, the caller gets UNDEFINED_SERVICE_ERROR
            // immediately and nothing is uploaded.
            ChannelCallbackHelper.fail(failCallback, TUNIPluginError.UNDEFINED_SERVICE_ERROR);
        }
    }

    @Override
    public void getLogManager(@NonNull ManagerContext manageContext, @Nullable ITUNIChannelCallback<ThingPluginResult> successCallback, @Nullable ITUNIChannelCallback<ThingPluginResult> failCallback) {
        // Must run before logging with this id, or those messages carry only the bare prefix.
        managerContextMap.put(manageContext.managerId, manageContext);
        ChannelCallbackHelper.success(successCallback);
    }

    @Override
    public void log(@NonNull ManagerReqContext manageReqContext, @Nullable ITUNIChannelCallback<ThingPluginResult> successCallback, @Nullable ITUNIChannelCallback<ThingPluginResult> failCallback) {
        print(LogLevel.INFO,manageReqContext);
        ChannelCallbackHelper.success(successCallback);
    }

    @Override
    public void showLogUploadDialog(@Nullable ITUNIChannelCallback<ThingPluginResult> successCallback, @Nullable ITUNIChannelCallback<ThingPluginResult> failCallback) {
        SchemeService schemeService = ServiceLocator.getService(SchemeService.class.getName());
        // Only opens the upload page when its route is registered
        if (schemeService.findRoute("upload_log_action") != null) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "showLogUploadDialog");
            // The dump flags are read from the DumpConfig instance at call time, so the page gets
            // the settings in force right now.
            DumpConfig.Companion config = DumpConfig.Companion;
            bundle.putBoolean("dumpMemory",config.getInstance().isDumpMemory());
            bundle.putBoolean("dumpThreadStack",config.getInstance().isDumpThreadStack());
            // Success is reported as soon as the intent is started, not when the user finishes
            // with the page.
            Router.start(Router.createIntent(getActivity(), "upload_log_action", bundle));
            ChannelCallbackHelper.success(successCallback);
        } else {
            // A missing route is reported with the same error code that feedback uses for a
            // missing upload service.
            ChannelCallbackHelper.fail(failCallback, TUNIPluginError.UNDEFINED_SERVICE_ERROR);
        }
    }
}
