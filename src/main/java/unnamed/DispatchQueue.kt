/*
 * Starts paused: resume or finish lets drainQueue run the queued runnables in order, and enqueue
 * moves each addition onto the main dispatcher.
 */
package unnamed

import java.util.ArrayDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Holds runnables while paused and runs them in order once resumed, on the main dispatcher.
 * After [finish] nothing more is queued or run.
 */
class DispatchQueue {
    private var paused = true
    private var finished = false
    private var isDraining = false
    private val queue = ArrayDeque<Runnable>()

    fun pause() {
        paused = true
    }

    fun resume() {
        // Resuming a running queue does nothing; resuming a paused one after finish throws.
        if (!paused) return
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drainQueue()
    }

    fun finish() {
        finished = true
        drainQueue()
    }

    fun canRun() = finished || !paused

    fun drainQueue() {
        // A runnable that enqueues re-enters here and returns at once; the outer loop runs the new
        // item after it.
        if (isDraining) return
        try {
            isDraining = true
            while (queue.isNotEmpty()) {
                if (!canRun()) break
                queue.poll()?.run()
            }
        } finally {
            isDraining = false
        }
    }

    fun enqueue(context: CoroutineContext, runnable: Runnable) {
        val dispatcher = Dispatchers.Main.immediate
        // Off main or while running, the add is posted to main; on main while paused, it is queued
        // at once.
        if (dispatcher.isDispatchNeeded(context) || canRun()) {
            dispatcher.dispatch(context, Runnable { enqueueOnMain(runnable) })
        } else {
            enqueueOnMain(runnable)
        }
    }

    private fun enqueueOnMain(runnable: Runnable) {
        check(queue.offer(runnable)) { "cannot enqueue any more runnables" }
        drainQueue()
    }
}
