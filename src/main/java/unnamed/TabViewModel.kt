package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The maintenance page's state its tabs share: whether the all-orders tab has any order (its empty layout). */
class TabViewModel : ViewModel() {
    private val hasData = MutableLiveData<Boolean>()

    val emptyState: LiveData<Boolean>
        get() = hasData

    fun setHasData(value: Boolean) {
        hasData.value = value
    }
}
