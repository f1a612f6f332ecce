package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size

/** A video's duration and size, read with Android's MediaMetadataRetriever, and the check of a clip of it. */
object MediaUtils {

    /** A video's duration in milliseconds (0 when it can't be read). */
    class MediaInfo(val duration: Long)

    @JvmStatic
    fun getMediaInfo(context: Context, path: String): MediaInfo = MediaInfo(getVideoDuration(context, path))

    /** The video's frame width and height; 0 x 0 when they can't be read. */
    @JvmStatic
    fun getVideoSize(context: Context, path: String): Size {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, Uri.parse(path))
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            return Size(width, height)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return Size(0, 0)
    }

    /** A clip must start at 0 or later and end after its start (ms); else fail hears so, with code 1. */
    @JvmStatic
    fun checkClipParams(context: Context, path: String, start: Long, end: Long, fail: (String, Int) -> Unit): Boolean {
        if (start < 0 || start >= end) {
            fail.invoke("clip params error", 1)
            return false
        }
        return true
    }
}
