// Stand-in for the log service's cloud storage (where the log uploader puts log files and reports
// their index): keeps each uploaded file in filesDir/standin_log_storage and the reported indexes
// in memory.
package com.calverex.smart.standin;

import android.content.Context;

import com.calverex.loguploader.upload.ICallback;
import com.calverex.loguploader.upload.IDataCallback;
import com.calverex.loguploader.upload.StorageService;
import com.calverex.loguploader.upload.bean.LogIndex;
import com.calverex.loguploader.upload.bean.StorageInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Files are copied under a user or guest folder chosen by signedIn, replacing any file of the same
 * name. Every instance shares one static report list, and reports() returns that list itself.
 */
public final class StandInLogStorage implements StorageService {
    private static final List<LogIndex> reports = new CopyOnWriteArrayList<>();
    private final File dir;

    public StandInLogStorage(Context context) {
        dir = new File(context.getFilesDir(), "standin_log_storage");
    }

    /** The indexes reported so far, oldest first. */
    public static List<LogIndex> reports() {
        return reports;
    }

    @Override
    public void putObject(boolean signedIn, String name, File file, IDataCallback<File, StorageInfo> callback) {
        StorageInfo info = new StorageInfo();
        info.bucket = signedIn ? "user" : "guest";
        info.objectKey = name;
        try {
            File target = new File(new File(dir, info.bucket), name);
            target.getParentFile().mkdirs();
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            info.size = target.length();
            if (callback != null) callback.onSuccess(file, info);
        } catch (IOException e) {
            if (callback != null) callback.onFailed(file, info, "IO_ERROR", e.getMessage());
        }
    }

    @Override
    public void report(boolean signedIn, LogIndex index, ICallback callback) {
        reports.add(index);
        if (callback != null) callback.onSuccess();
    }
}
