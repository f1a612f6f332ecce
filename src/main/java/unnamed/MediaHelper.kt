package unnamed

import android.content.Context
import android.net.Uri

/**
 * Album items of a two-lens camera: which lens took a picture, told by its file name ("..._left",
 * "..._right" before the extension; other names carry no lens label).
 */
object MediaHelper {

    class TypeInfo(private val hidden: Boolean, private val left: Boolean) {
        fun isHidden(): Boolean = hidden
        fun isLeft(): Boolean = left
    }

    @JvmStatic
    fun getTypeInfo(name: String?): TypeInfo {
        val base = name?.substringBeforeLast('.')?.lowercase() ?: ""
        return when {
            base.endsWith("_left") -> TypeInfo(hidden = false, left = true)
            base.endsWith("_right") -> TypeInfo(hidden = false, left = false)
            else -> TypeInfo(hidden = true, left = false)
        }
    }

    /** The picture to show for an item: the stored picture itself. */
    @JvmStatic
    fun getImageUri(context: Context, uri: Uri?, name: String?): Uri? = uri
}
