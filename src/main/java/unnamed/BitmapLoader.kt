package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Reads a picture from an address the content resolver opens (file://, content://). */
object BitmapLoader {

    /** Null when there is no context, the address can't be opened or holds no picture. */
    fun loadBitmap(context: Context?, uri: Uri): Bitmap? = try {
        context?.contentResolver?.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}
