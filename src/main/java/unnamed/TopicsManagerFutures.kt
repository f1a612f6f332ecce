/*
 * Exposes TopicsManagerDelegate.getTopics as a ListenableFuture. from returns null when no
 * delegate can be made for the context. Otherwise getTopics runs the delegate call in async on an
 * IO scope and turns the Deferred into a future.
 */
package unnamed

import android.content.Context
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsManagerFutures {
    @RequiresPermission
    abstract fun getTopics(topicsRequest: TopicsRequest): ListenableFuture<TopicList>

    private class TopicsManagerImpl(private val mManager: TopicsManagerDelegate) : TopicsManagerFutures() {
        @DoNotInline
        @RequiresPermission
        override fun getTopics(topicsRequest: TopicsRequest): ListenableFuture<TopicList> {
            // A new scope is made on each call, and cancelling the returned future cancels the
            // Deferred behind it.
            val scope = CoroutineActiveChecker.scope(DispatcherProvider.io())
            return scope.async {
                mManager.getTopics(topicsRequest)
            }.asListenableFuture()
        }
    }

    companion object Companion2 {
        @JvmStatic
        fun from(context: Context): TopicsManagerFutures? {
            val manager = TopicsManagerDelegate.from(context)
            return manager?.let { TopicsManagerImpl(it) }
        }
    }
}
