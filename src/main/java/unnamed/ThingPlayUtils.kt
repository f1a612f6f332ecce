package unnamed

import android.os.Trace

/**
 * Marks a named section of work in the system trace (names are cut to the trace's 127
 * characters).
 */
object ThingPlayUtils {
    @JvmStatic
    fun beginSection(name: String) {
        Trace.beginSection(name.take(127))
    }

    @JvmStatic
    fun endSection() {
        Trace.endSection()
    }
}
