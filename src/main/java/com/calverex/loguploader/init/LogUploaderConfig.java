/*
 * Immutable holder of the uploader's setup. The constructor stores each argument as given, with no
 * null or range checks, and each getter returns the stored value unchanged. As every field is
 * final and there are no setters, a changed setting needs a new instance.
 */
package com.calverex.loguploader.init;

import android.content.Context;

import com.calverex.loguploader.upload.StorageService;

/** What the log uploader is set up with. */
public class LogUploaderConfig {
    private final Context context;
    private final String appId;
    private final String appVersion;
    private final int appVersionCode;
    private final boolean mainLog;
    private final long logMaxSize;
    /**
     * The service that receives putObject and report calls; whatever is passed in, null included,
     * is kept.
     */
    private final StorageService storageService;

    public LogUploaderConfig(Context context, String appId, String appVersion, int appVersionCode,
            boolean mainLog, long logMaxSize, StorageService storageService) {
        this.context = context;
        this.appId = appId;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.mainLog = mainLog;
        this.logMaxSize = logMaxSize;
        this.storageService = storageService;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public boolean isMainLog() {
        return mainLog;
    }

    public long getLogMaxSize() {
        return logMaxSize;
    }

    public StorageService getStorageService() {
        return storageService;
    }
}
