package unnamed

import android.content.Context
import java.io.File

/** Where the app keeps its cache files. */
object DiskCacheDirUtils {

    /**
     * The app's cache directory (the external one when mounted, else the internal one), or its
     * sub-directory subDir, made when missing.
     */
    @JvmStatic
    fun getDiskCacheDir(context: Context, subDir: String?): File {
        val base = context.externalCacheDir ?: context.cacheDir
        val dir = if (subDir.isNullOrEmpty()) base else File(base, subDir)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }
}
