/*
 * Gives a coroutine scope helpers that launch a block which waits until the subclass's lifecycle
 * reaches at least CREATED, STARTED or RESUMED. Each helper returns a Job of this scope, so
 * cancelling the scope cancels the block too.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenCreated
import androidx.lifecycle.whenResumed
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("DeprecatedCallableAddReplaceWith")
abstract class LifecycleScopeHost : CoroutineScope {
    @Deprecated(message = "launchWhenCreated is deprecated as it can lead to wasted resources in some cases. Replace with suspending repeatOnLifecycle to run the block whenever the Lifecycle state is at least Lifecycle.State.CREATED.")
    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job = launch {
        // whenCreated suspends until the lifecycle is at least CREATED, pauses the block while it
        // falls below, and cancels it when the lifecycle is destroyed.
        lifecycle.whenCreated(block)
    }

    @Deprecated(message = "launchWhenResumed is deprecated as it can lead to wasted resources in some cases. Replace with suspending repeatOnLifecycle to run the block whenever the Lifecycle state is at least Lifecycle.State.RESUMED.")
    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job = launch {
        lifecycle.whenResumed(block)
    }

    @Deprecated(message = "launchWhenStarted is deprecated as it can lead to wasted resources in some cases. Replace with suspending repeatOnLifecycle to run the block whenever the Lifecycle state is at least Lifecycle.State.STARTED.")
    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job = launch {
        lifecycle.whenStarted(block)
    }

    /**
     * Read inside the launched coroutine, so it must be usable by the time that coroutine starts.
     */
    abstract val lifecycle: Lifecycle
}
