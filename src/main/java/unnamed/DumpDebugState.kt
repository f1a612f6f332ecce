package unnamed

import android.content.Context
import com.calverex.android.eventbus.ThingLiveBus
import com.calverex.smart.android.base.utils.PreferencesUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The about page's debug dump switches, as posted on ThingLiveBus each time one changes; the
 * kept switches are [manager]'s.
 */
data class DumpDebugState(val memoryDumpEnabled: Boolean, val threadStackDumpEnabled: Boolean) {
    companion object {
        @JvmField
        val manager = DumpDebugManager()
    }
}

/** The debug dumps of a debug build: a memory dump switch, and the threads' stacks written to a file. */
class DumpDebugManager {

    var memoryDumpEnabled: Boolean
        get() = PreferencesUtil.getBoolean(KEY_MEMORY_DUMP, false)
        set(value) {
            PreferencesUtil.set(KEY_MEMORY_DUMP, value)
            post()
        }

    var threadStackDumpEnabled: Boolean
        get() = PreferencesUtil.getBoolean(KEY_THREAD_STACK_DUMP, false)
        set(value) {
            PreferencesUtil.set(KEY_THREAD_STACK_DUMP, value)
            post()
        }

    /** Dumps are offered in a debug build only. */
    val isSupported: Boolean
        get() = CoreSdk.isDebug

    /** A dump needs the app's context, where its files go. */
    fun canDump(context: Context?): Boolean = context != null

    fun canDumpThreadStack(context: Context?): Boolean = canDump(context)

    /** Writes every live thread's stack to dump/thread_stack_<time>.txt in the app's files; the file. */
    fun startThreadStackDump(context: Context): File {
        val dir = File(context.filesDir, "dump").apply { mkdirs() }
        val file = File(dir, "thread_stack_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".txt")
        file.printWriter().use { out ->
            for ((thread, stack) in Thread.getAllStackTraces()) {
                out.println("\"" + thread.name + "\" " + thread.state)
                stack.forEach { out.println("    at $it") }
                out.println()
            }
        }
        return file
    }

    private fun post() {
        ThingLiveBus.with(DumpDebugState::class.java).postValue(DumpDebugState(memoryDumpEnabled, threadStackDumpEnabled))
    }

    private companion object {
        const val KEY_MEMORY_DUMP = "debug_memory_dump"
        const val KEY_THREAD_STACK_DUMP = "debug_thread_stack_dump"
    }
}
