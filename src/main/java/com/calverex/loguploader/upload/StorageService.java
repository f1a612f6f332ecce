package com.calverex.loguploader.upload;

import com.calverex.loguploader.upload.bean.LogIndex;
import com.calverex.loguploader.upload.bean.StorageInfo;

import java.io.File;

/** Where uploaded logs go: each file, then the index that lists them. */
public interface StorageService {
    /** Stores one file under its name; signedIn tells a signed-in user's logs from a guest's. */
    void putObject(boolean signedIn, String name, File file, IDataCallback<File, StorageInfo> callback);

    /** Reports the index of the files stored for one upload. */
    void report(boolean signedIn, LogIndex index, ICallback callback);
}
