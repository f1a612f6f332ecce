package unnamed

import android.net.Uri
import java.io.File

/** The file a file:// uri names (null for another scheme or no path). */
object FileUriResolver {
    @JvmStatic
    fun resolve(uri: Uri): File? {
        if ("file" != uri.scheme) return null
        return uri.path?.let { File(it) }
    }
}
