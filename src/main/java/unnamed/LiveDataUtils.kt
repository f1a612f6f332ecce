package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object LiveDataUtils {
    /** The writable form of a view model's live data (it must be a MutableLiveData). */
    @JvmStatic
    fun <T> asMutable(liveData: LiveData<T>): MutableLiveData<T> = liveData as MutableLiveData<T>
}
