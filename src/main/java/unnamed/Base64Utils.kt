package unnamed

import android.util.Base64

/**
 * Base64 without line breaks; a null input gives an empty result.
 */
object Base64Utils {
    @JvmStatic
    fun encodeBase64(bytes: ByteArray?): ByteArray =
        if (bytes == null) ByteArray(0) else Base64.encode(bytes, Base64.NO_WRAP)
}
