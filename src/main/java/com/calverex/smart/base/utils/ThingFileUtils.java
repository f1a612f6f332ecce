package com.calverex.smart.base.utils;

import android.text.TextUtils;

import java.io.File;

/** File checks the log upload uses. */
public final class ThingFileUtils {

    private ThingFileUtils() {
    }

    /** The size in bytes of what is at the path (a folder's files together), 0 for nothing. */
    public static long getSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : size(new File(path));
    }

    private static long size(File file) {
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += size(child);
        }
        return total;
    }

    /** Whether a file or folder is at the path. */
    public static boolean isPathExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }
}
