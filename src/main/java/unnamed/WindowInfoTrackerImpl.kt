/*
 * Turns window layout changes into flows. Each collection registers a consumer with the window
 * backend for the given activity or context. The consumer pushes each WindowLayoutInfo into the
 * flow, and the same consumer is unregistered when collection ends. The two overloads differ only
 * in what they register against, and the context one requires the experimental window API.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.util.Consumer
import androidx.window.core.ExperimentalWindowApi
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculator
import androidx.window.layout.adapter.WindowBackend
import kotlinx.coroutines.flow.Flow

class WindowInfoTrackerImpl(
    private val windowMetricsCalculator: WindowMetricsCalculator,
    private val windowBackend: WindowBackend,
) : WindowInfoTracker {
    override fun windowLayoutInfo(
        activity: Activity
    ): Flow<WindowLayoutInfo> {
        return ChannelFlows.callbackFlow<WindowLayoutInfo> {
            // trySend does not suspend the backend's reporting thread, and its result is ignored.
            val consumer = Consumer<WindowLayoutInfo> { value ->
                trySend(value)
            }
            windowBackend.registerLayoutChangeCallback(
                activity,
                // Run the callback directly on the reporting thread
                Runnable::run,
                consumer
            )
            // The block passed to awaitClose2 unregisters this collection's own consumer instance,
            // so other collectors keep their callbacks.
            awaitClose2 {
                windowBackend.unregisterLayoutChangeCallback(consumer)
            }
        }
    }

    @ExperimentalWindowApi
    override fun windowLayoutInfo(context: Context): Flow<WindowLayoutInfo> {
        return ChannelFlows.callbackFlow<WindowLayoutInfo> {
            // Same forwarding as the activity overload, registered against a plain Context.
            val consumer = Consumer<WindowLayoutInfo> { value ->
                trySend(value)
            }
            windowBackend.registerLayoutChangeCallback(
                context,
                // Run the callback directly on the reporting thread
                Runnable::run,
                consumer
            )
            awaitClose2 {
                windowBackend.unregisterLayoutChangeCallback(consumer)
            }
        }
    }

    companion object
}
