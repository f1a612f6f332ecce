package com.calverex.loguploader.api;

import androidx.annotation.Nullable;

/** Told how a log upload goes: started, done, or failed with a code and message. */
public interface UploadCallback {
    void onStart();

    void onSuccess();

    void onFailed(@Nullable String code, @Nullable String message);
}
