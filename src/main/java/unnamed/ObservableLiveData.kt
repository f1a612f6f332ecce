package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A live value that may be set from any thread: off the main thread the value is posted, so
 * observers are always told on the main thread.
 */
class ObservableLiveData<T> : MutableLiveData<T>() {
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }
}
