package com.calverex.loguploader.init;

import android.content.Context;

import com.calverex.loguploader.api.UploadCallback;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.LogUploader;

/**
 * Entry of the log uploader: uploads the logs kept so far, with the extra details given, and tells
 * the callback how it went.
 */
public final class DotDog {

    private DotDog() {
    }

    public static void upload(Context context, HashMap<String, Serializable> extra, UploadCallback callback) {
        LogUploader.instance.setUploadCallback(callback);
        if (callback != null) {
            callback.onStart();
        }
        LogUploader.instance.doUpload(context, extra);
    }
}
