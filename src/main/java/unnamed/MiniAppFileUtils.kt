package unnamed

import java.io.InputStream

/** File helpers of the mini app container. */
object MiniAppFileUtils {

    /** The whole stream as UTF-8 text; the stream is left open for its owner to close. */
    @JvmStatic
    fun readStream(inputStream: InputStream): String = inputStream.bufferedReader(Charsets.UTF_8).readText()
}
