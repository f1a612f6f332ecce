package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File

/** Image helpers of the icon editor. */
object DeviceIconImageUtils {

    /** The file path of an image: path when that file exists, else the uri's own path. */
    @JvmStatic
    fun getImagePath(path: String?, uri: Uri?, context: Context?): String? {
        if (!path.isNullOrEmpty() && File(path).exists()) return path
        return uri?.path ?: path
    }

    /** The bitmap as JPEG of at most maxKb kilobytes: lower quality first, then smaller sizes. */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, maxKb: Int): Bitmap {
        var current = bitmap
        var quality = 100
        val out = ByteArrayOutputStream()
        current.compress(Bitmap.CompressFormat.JPEG, quality, out)
        while (out.size() / 1024 > maxKb) {
            out.reset()
            if (quality > 10) {
                quality -= 10
            } else {
                current = Bitmap.createScaledBitmap(current, maxOf(1, current.width / 2), maxOf(1, current.height / 2), true)
            }
            current.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: current
    }
}
