package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes a page's LiveData for as long as the page lives.
 */
object LiveDataObserver {
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, onChanged: (T?) -> Unit) {
        data.observe(owner) { onChanged(it) }
    }

    fun observeFailure(owner: LifecycleOwner, data: LiveData<AppError>, onFailure: (AppError?) -> Unit) {
        data.observe(owner) { onFailure(it) }
    }
}
