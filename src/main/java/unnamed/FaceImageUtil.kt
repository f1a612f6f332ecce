package unnamed

import com.calverex.drawee.view.DecryptImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The face pages' pictures (plain, or decrypted with their key) and times. */
object FaceImageUtil {
    fun loadDecryptImage(key: String?, path: String?, view: DecryptImageView) {
        if (key == null) view.setImageURI(path) else view.loadEncrypted(path, key.toByteArray())
    }

    /** A face's picture, decrypted with the key of its request header when it has one. */
    fun loadFaceImage(item: FaceDetectItem, view: DecryptImageView) =
        loadDecryptImage((item.requestHeader as? Map<*, *>)?.get("key")?.toString(), item.faceUrl, view)

    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    fun parseTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(time))
}
