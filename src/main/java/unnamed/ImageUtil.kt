/*
 * Turns image sources into bitmaps or uris. base64ToBitmap strips an optional data-URI header and
 * decodes the rest, and isBase64 is a character-level check for such strings. loadBitmapFromSource
 * fetches through the Fresco image pipeline and blocks until it finishes, then returns its own
 * copy of the bitmap. pathToUri maps non-network paths to a local file through the mini app
 * resource service registered in ServiceLocator. Failures are logged and give null.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.webkit.URLUtil

import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.request.ImageRequest
import com.zenlanex.smart.gzlminiapp.core.api.miniapp.AbsMiniAppResourceService
import com.calverex.smart.android.common.utils.L

import java.io.File
import java.util.regex.Pattern

object ImageUtil {

    /** Matches the "data:image/...;base64," prefix of an image data URI. */
    private val base64HeaderPattern: Pattern = Pattern.compile("^(data:image/(jpg|jpeg|png|gif|);base64,)")

    @JvmStatic
    fun base64ToBitmap(base64Str: String): Bitmap? {
        var data = base64Str
        val matcher = base64HeaderPattern.matcher(base64Str)
        if (matcher.find()) {
            // The pattern is anchored with ^, so only a leading header is removed.
            data = base64HeaderPattern.toRegex().replace(base64Str, "")
        }
        var bitmap: Bitmap? = null
        try {
            val decode = Base64.decode(data, 0)
            // decodeByteArray returns null for bytes that are not an image, so null can come back
            // without the warning being logged.
            val decoded = BitmapFactory.decodeByteArray(decode, 0, decode.size)
            bitmap = decoded
        } catch (e: Exception) {
            e.printStackTrace()
            L.w("ImageUtil", "base64ToBitmap fail form base64Str ($base64Str)")
        }
        return bitmap
    }

    @JvmStatic
    fun isBase64(str: String?): Boolean {
        if (str == null || TextUtils.isEmpty(str.trim())) {
            return false
        }
        // A recognised header alone is enough, and the payload after it is not checked.
        if (base64HeaderPattern.matcher(str).find()) {
            return true
        }
        // For example, "abc" (length 3) is rejected, while any four-character alphanumeric word
        // such as "test" passes.
        if (str.length % 4 != 0) {
            return false
        }
        for (c in str.toCharArray()) {
            // '=' is accepted at any position, not only as trailing padding.
            if (!('a'..'z').contains(c) && !('A'..'Z').contains(c) && !('0'..'9').contains(c) && c != '+' && c != '/' && c != '=') {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun loadBitmapFromSource(source: Uri?): Bitmap? {
        if (source == null) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            val request = ImageRequest.fromUri(source)
            val decodedImage = Fresco.getImagePipeline().fetchDecodedImage(request, null)
            try {
                // waitForFinalResult blocks the calling thread until the data source completes or
                // fails.
                val finalResult = DataSources.waitForFinalResult(decodedImage)
                var reference: CloseableReference<*>? = null
                if (finalResult is CloseableReference<*>) {
                    reference = finalResult
                }
                if (reference != null) {
                    val closeableBitmap = reference.get() as CloseableBitmap?
                    if (closeableBitmap != null) {
                        val underlying = closeableBitmap.underlyingBitmap
                        // The bitmap is copied because the pipeline's reference is closed right
                        // after. A null config falls back to ARGB_8888, and the copy is immutable.
                        bitmap = underlying.copy(underlying.config ?: Bitmap.Config.ARGB_8888, false)
                    }
                }
                CloseableReference.closeSafely(reference)
            } finally {
                // The data source is closed even when waiting for the result throws.
                decodedImage.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.w("ImageUtil", "loadBitmapFormSource form source ($source) failed")
        }
        return bitmap
    }

    /** Resolves a local mini app resource path to a file uri; network urls are parsed as they are. */
    @JvmStatic
    fun pathToUri(
        source: String?,
        miniAppId: String,
        extraId: String
    ): Uri? {
        if (!TextUtils.isEmpty(source) && !URLUtil.isNetworkUrl(source)) {
            val service = ServiceLocator.getInstance()
                .findServiceByName(AbsMiniAppResourceService::class.java.name) as AbsMiniAppResourceService?
            val path: String? = service?.getLocalPath(miniAppId, extraId, source)
            try {
                val file = File(path)
                // Parent directories are created so the returned uri points into a location that
                // exists.
                file.parentFile?.mkdirs()
                return Uri.fromFile(file)
            } catch (e: Exception) {
                L.e("DiffLayerMapView", "path to uri fail")
                e.printStackTrace()
                return null
            }
        } else if (!TextUtils.isEmpty(source) && source != null) {
            // Network urls are parsed without any local lookup.
            return Uri.parse(source)
        } else {
            return null
        }
    }
}
