package unnamed

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * A local file for an album item: a file:// uri's own path; any other uri's content is copied to
 * the app's cache (named after the uri's last segment) and that copy's path is given.
 */
class MediaFileInserter private constructor() {
    companion object {
        @JvmStatic
        fun insertFile(context: Context, uri: Uri): String {
            if ("file" == uri.scheme) return uri.path ?: ""
            val target = File(context.cacheDir, "album_" + (uri.lastPathSegment ?: "media"))
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
            return target.absolutePath
        }
    }
}
