package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.calverex.smart.ipc.messagecenter.utils.ICameraMediaCallback
import com.calverex.smart.sharemanager.ShareManager
import java.io.File

/** A media page's folder (relative to the app's files, as CapacityFormatter names them) and a file in it. */
private fun mediaFile(dir: String, fileName: String): File =
    File(File(ServiceLocator.getApplication().filesDir, dir), fileName)

/**
 * Has the file written by [prepare] when the folder lacks it, then runs [ready] on the main thread (the
 * callback may come on another thread).
 */
private fun whenCached(file: File, prepare: (ICameraMediaCallback.CacheCallback) -> Unit, ready: () -> Unit) {
    val main = Handler(Looper.getMainLooper())
    if (file.exists()) {
        ready()
        return
    }
    prepare(object : ICameraMediaCallback.CacheCallback {
        override fun onCacheReady() {
            main.post(ready)
        }
    })
}

/** A media page's share: the picture or video, written to the share folder, offered to the phone's share sheet. */
object MediaSaver2 {
    @JvmStatic
    fun saveToGallery(activity: Activity, fileName: String, prepare: (ICameraMediaCallback.CacheCallback) -> Unit,
                      isImage: Boolean, onDone: ((String) -> Unit)?) {
        val file = mediaFile(CapacityFormatter.SHARE_PATH, fileName)
        whenCached(file, prepare) {
            if (isImage) ShareManager.getInstance().shareImage(activity, file.absolutePath)
            else ShareManager.getInstance().shareFile(activity, file.absolutePath)
            onDone?.invoke(file.absolutePath)
        }
    }
}

/** A media page's download: the picture or video, written to the folder, added to the phone's gallery. */
object MediaDownloader {
    @JvmStatic
    fun download(activity: Activity, fileName: String, dir: String, prepare: (ICameraMediaCallback.CacheCallback) -> Unit,
                 isImage: Boolean, onDone: ((String) -> Unit)?) {
        val file = mediaFile(dir, fileName)
        whenCached(file, prepare) {
            val uri = MediaFileInserter(activity).insert(file.absolutePath, if (isImage) "image/jpeg" else "video/mp4")
            IconToastUtils.showToast(activity, com.example.smarthome.R.string.camera_media_downloaded)
            onDone?.invoke(uri)
        }
    }
}
