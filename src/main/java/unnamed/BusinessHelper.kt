package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The add-card page's request runner: a request runs on the given handler's thread, and its answer
 * reaches the main thread only while the owner is not destroyed.
 */
class BusinessHelper(private val owner: LifecycleOwner, private val handler: Handler) {
    private val main = Handler(Looper.getMainLooper())

    private fun isAlive(): Boolean = owner.lifecycle.currentState != Lifecycle.State.DESTROYED

    /** Runs [request] on the handler's thread. */
    fun execute(request: () -> Unit) {
        handler.post(request)
    }

    /** Hands an answer to the main thread, unless the owner is gone. */
    fun answer(block: () -> Unit) {
        main.post { if (isAlive()) block() }
    }
}
