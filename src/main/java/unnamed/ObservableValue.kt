package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A value that can be observed; it may be set from any thread (off the main thread the change is
 * posted to it).
 */
open class ObservableValue<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
    }
}
