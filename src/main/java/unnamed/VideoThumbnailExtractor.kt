/*
 * Pulls count frames from a video on a new thread, gap milliseconds apart from time zero, shrinks
 * each, saves it under the external cache directory and reports its path and index. The worker and
 * release() share the retriever under this object's lock; cancel() sets a volatile flag the loop
 * checks after each frame.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

class VideoThumbnailExtractor(private val context: Context) {
    // Factor by which extracted frames are scaled down
    private val DIV_RATIO = 12

    private var thread: Thread? = null
    private var retriever: MediaMetadataRetriever? = MediaMetadataRetriever()
    @Volatile
    private var cancelled: Boolean = false

    private fun extractFrames(
        mediaPath: String,
        count: Int,
        gap: Int,
        callback: ((String, Int) -> Unit)
    ) {
        cancelled = false
        synchronized(this) { retriever?.setDataSource(mediaPath) }

        var time = 0L
        for (i in 0..count-1) {
            var frame = synchronized(this) {
                // Once release() has cleared the retriever, the run ends.
                val current = retriever ?: return
                current.getFrameAtTime(time)
            } ?: return
            // Integer division by 12: a 1920x1080 frame becomes 160x90.
            var scaled = Bitmap.createScaledBitmap(frame, frame.width/DIV_RATIO, frame.height/DIV_RATIO, false)
            frame.recycle()
            val cacheDir = context.externalCacheDir
            if (cacheDir != null) {
                // Files are named by index only, so a later run overwrites earlier thumbnails.
                var path = cacheDir.absolutePath + "/_thumbnail_" + i
                saveBitmap(scaled, path)
                callback(path, i)
            }
            // getFrameAtTime takes microseconds, so a gap of 500 ms adds 500000.
            time += gap * 1000L
            if (cancelled) {
                return
            }
        }
    }

    fun startExtraction(mediaPath: String, thumbGap: Int, thumbCount: Int, callback: (path: String, thumbIndex: Int) -> Unit) {
        thread = Thread {
            extractFrames(mediaPath, thumbCount, thumbGap, callback)
        }
        thread?.start()
    }

    @Synchronized
    fun release() {
        retriever?.release()
        retriever = null
    }

    fun cancel() {
        cancelled = true
    }
}
