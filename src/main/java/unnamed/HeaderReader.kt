/*
 * Reads header lines until a blank line. All lines share a single 256 KiB budget.
 */
package unnamed

import okhttp3.Headers
import okio.BufferedSource

class HeaderReader(private val source: BufferedSource) {

    private var headerLimit: Long = DEFAULT_HEADER_LIMIT

    fun readHeaders(): Headers {
        val builder = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) {
                break
            }
            builder.add(line)
        }
        return builder.build()
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        // Each line's length is subtracted, so later lines may use only the budget that remains.
        headerLimit -= line.length
        return line
    }

    companion object {
        const val DEFAULT_HEADER_LIMIT = 256 * 1024L
    }
}
