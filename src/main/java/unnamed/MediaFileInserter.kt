package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * A local file for an album item: a file:// uri's own path; any other uri's content is copied to
 * the app's cache (named after the uri's last segment) and that copy's path is given.
 */
class MediaFileInserter private constructor() {
    private var context: Context? = null

    /** An inserter of the phone's files into its media store (the gallery). */
    constructor(context: Context) : this() {
        this.context = context
    }

    /** Copies the file into the media store as a video or picture of the type; the item's uri, or the path when it can't be added. */
    fun insert(path: String, mimeType: String): String {
        val ctx = context ?: return path
        val file = File(path)
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        val collection = if (mimeType.startsWith("video")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = ctx.contentResolver.insert(collection, values) ?: return path
        ctx.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        return uri.toString()
    }

    /**
     * Whether the file is already saved: it is on the disk and, when asked (inMediaStore), the media
     * store (the gallery) lists a video or picture of its name.
     */
    fun exists(file: File, inMediaStore: Boolean): Boolean {
        if (!file.exists()) return false
        if (!inMediaStore) return true
        val ctx = context ?: return false
        val collections = arrayOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        return collections.any { collection ->
            ctx.contentResolver.query(collection, arrayOf(MediaStore.MediaColumns._ID),
                MediaStore.MediaColumns.DISPLAY_NAME + " = ?", arrayOf(file.name), null)?.use { it.count > 0 } ?: false
        }
    }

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
