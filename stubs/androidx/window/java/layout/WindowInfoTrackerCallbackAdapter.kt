// Stand-in for androidx.window:window-java's WindowInfoTrackerCallbackAdapter (not served here): the
// window layout changes of WindowInfoTracker (androidx.window, served) handed to a Java consumer on an
// executor, collected with a coroutine until the consumer is removed.
package androidx.window.java.layout

import android.content.Context
import androidx.core.util.Consumer
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WindowInfoTrackerCallbackAdapter(private val tracker: WindowInfoTracker) {
    private val jobs = HashMap<Consumer<WindowLayoutInfo>, Job>()

    fun addWindowLayoutInfoListener(context: Context, executor: Executor, consumer: Consumer<WindowLayoutInfo>) {
        synchronized(jobs) {
            if (jobs.containsKey(consumer)) return
            jobs[consumer] = CoroutineScope(Dispatchers.Main).launch {
                tracker.windowLayoutInfo(context).collect { info -> executor.execute { consumer.accept(info) } }
            }
        }
    }

    fun removeWindowLayoutInfoListener(consumer: Consumer<WindowLayoutInfo>) {
        synchronized(jobs) { jobs.remove(consumer)?.cancel() }
    }
}
