package unnamed

import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * An image request whose bytes are encrypted: it carries the key and the cipher (algorithm and
 * transformation, AES/CBC/PKCS5Padding unless named) that the decoder decrypts them with.
 */
class EncryptedImageRequest(
    builder: ImageRequestBuilder,
    val algorithm: String,
    val transformation: String,
    val encryptKey: ByteArray?
) : ImageRequest(builder) {

    constructor(builder: ImageRequestBuilder, encryptKey: ByteArray?) :
        this(builder, "AES", "AES/CBC/PKCS5Padding", encryptKey)
}
