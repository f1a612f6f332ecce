/*
 * Empties an Android app's local storage by deleting the direct children of its cache, external
 * cache, shared preferences, databases and files directories, then of any extra paths the caller
 * supplies. Each location goes through clearDirectory, which quietly skips anything missing or not
 * a directory.
 */
package unnamed

import android.content.Context
import android.os.Environment
import java.io.File

fun clearAll(context: Context, customFilePath: ArrayList<String>?) {
    // Steps run in a fixed order, and a directory that does not exist is passed over rather than
    // stopping the remaining ones.
    clearCacheDir(context)
    clearExternalCache(context)
    clearSharedPrefs(context)
    clearDatabases(context)
    clearFilesDir(context)

    // A null list means no extra paths; each entry is treated as a directory path.
    if (customFilePath != null) {
        for (filePath in customFilePath) {
            clearPath(filePath)
        }
    }
}

private fun clearPath(filePath: String) {
    val directory = File(filePath)
    clearDirectory(directory)
}

private fun clearDatabases(context: Context) {
    // Resolves beside filesDir, in the app's own databases folder.
    val databasesDir = File(
        context.filesDir.parent + File.separator + "databases"
    )
    clearDirectory(databasesDir)
}

private fun clearExternalCache(context: Context) {
    // The external cache is touched only while external storage reports MEDIA_MOUNTED;
    // externalCacheDir may still be null, which clearDirectory accepts.
    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
        clearDirectory(context.externalCacheDir)
    }
}

private fun clearFilesDir(context: Context) {
    clearDirectory(context.filesDir)
}

private fun clearCacheDir(context: Context) {
    clearDirectory(context.cacheDir)
}

private fun clearSharedPrefs(context: Context) {
    val sharedPrefsDir = File(
        context.filesDir.parent + File.separator + "shared_prefs"
    )
    clearDirectory(sharedPrefsDir)
}

// Deletes the direct children of the directory only
private fun clearDirectory(directory: File?) {
    // Null, missing or non-directory input does nothing; listFiles can also return null, which is
    // checked next.
    if (directory != null && directory.exists() && directory.isDirectory) {
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                file.delete()
            }
        }
    }
}
