package unnamed

import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import com.calverex.smart.album.bean.MediaBean
import java.io.File
import java.util.concurrent.Executors

/**
 * Deletes an album item off the main thread: a file uri's file, or a content uri's row in the
 * media store. The result comes back on the handler; none after onDestroy.
 */
class MediaDeleter(context: Context, private val handler: Handler?) {
    private val appContext = context.applicationContext
    private val executor = Executors.newSingleThreadExecutor()
    @Volatile
    private var destroyed = false

    fun deleteMedia(bean: MediaBean, callback: (Boolean) -> Unit) {
        val uri = bean.mediaUri
        executor.execute {
            val success = try {
                when {
                    uri == null -> false
                    ContentResolver.SCHEME_FILE == uri.scheme -> uri.path?.let { File(it).delete() } ?: false
                    else -> appContext.contentResolver.delete(uri, null, null) > 0
                }
            } catch (e: Exception) {
                false
            }
            val result = Runnable { if (!destroyed) callback(success) }
            if (handler != null) handler.post(result) else result.run()
        }
    }

    fun onDestroy() {
        destroyed = true
        executor.shutdown()
    }
}
