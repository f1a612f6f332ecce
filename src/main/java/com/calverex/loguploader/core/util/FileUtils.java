package com.calverex.loguploader.core.util;

import android.content.Context;

import java.io.File;

/**
 * The log folders under the app's files folder: the log root, and the remove and upload folders,
 * whose paths end in a separator so a file name can follow at once. Each folder is created.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String getLogRootDir(Context context) {
        return dir(new File(context.getFilesDir(), "thing_log")).getAbsolutePath();
    }

    public static String getRemoveLogDir(Context context) {
        return dir(new File(getLogRootDir(context), "remove")).getAbsolutePath() + File.separator;
    }

    public static String getUploadLogDir(Context context) {
        return dir(new File(getLogRootDir(context), "upload")).getAbsolutePath() + File.separator;
    }

    private static File dir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
