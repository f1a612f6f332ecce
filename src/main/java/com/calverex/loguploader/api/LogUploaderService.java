package com.calverex.loguploader.api;

import android.content.Context;

import unnamed.BaseService;

/** The service that uploads the app's logs for feedback, telling the callback how it goes. */
public abstract class LogUploaderService extends BaseService {
    public abstract void upload(Context context, UploadCallback callback);
}
