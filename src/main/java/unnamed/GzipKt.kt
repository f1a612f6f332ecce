/*
 * Gzip-compresses strings into byte arrays and inflates gzip byte arrays back, all in memory; null
 * or empty input gives null, and IOExceptions are swallowed.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

fun compressStringUtf8(str: String?): ByteArray? {
    return compressString(str, "UTF-8")
}

fun compressString(str: String?, encoding: String): ByteArray? {
    if (null == str || str.isEmpty()) {
        return null
    }
    val out = ByteArrayOutputStream()
    try {
        val gunzip = GZIPOutputStream(out)
        // An unknown encoding name makes Charset.forName throw an exception that is not an
        // IOException, so it escapes the catch.
        gunzip.write(str.toByteArray(Charset.forName(encoding)))
        // Closing writes the remaining deflated data and the gzip trailer into out, so it must
        // happen before out.toByteArray().
        gunzip.close()
    } catch (e: IOException) {
    }
    return out.toByteArray()
}

fun decompressBytes(bytes: ByteArray?): ByteArray? {
    if (null == bytes || bytes.size == 0) {
        return null
    }
    val out = ByteArrayOutputStream()
    val input = ByteArrayInputStream(bytes)
    try {
        GZIPInputStream(input).use { gunzip ->
            val buffer = ByteArray(256)
            var n = 0
            // read returns -1 at end of stream; each pass copies only the n bytes actually read
            // from the 256-byte buffer.
            while (gunzip.read(buffer).also { n = it } >= 0) {
                out.write(buffer, 0, n)
            }
        }
    } catch (e: IOException) {
        // Returns the bytes decompressed so far
    }
    return out.toByteArray()
}
