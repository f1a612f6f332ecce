package com.calverex.loguploader.upload;

import androidx.annotation.Nullable;

/** The end of one storage call. */
public interface ICallback {
    void onSuccess();

    void onFailed(@Nullable String code, @Nullable String error);
}
