package com.calverex.loguploader.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The end of one storage call about a piece of data, with what the storage said about it. */
public interface IDataCallback<D, I> {
    void onSuccess(@NonNull D data, @Nullable I info);

    void onFailed(@NonNull D data, @Nullable I info, @Nullable String code, @Nullable String error);
}
