// Stand-in for the IoT platform SDK's FileUtil: deleting files and folders.
package com.calverex.smart.android.common.utils;

import java.io.File;

public class FileUtil {

    /** Deletes a file or a folder with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) delete(c);
        return file.delete();
    }

    public static void deleteFileSafely(File file) {
        try {
            delete(file);
        } catch (SecurityException ignored) {
        }
    }
}
