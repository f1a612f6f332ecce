package unnamed

import androidx.lifecycle.MutableLiveData

/** A LiveData that starts with a value. */
class LiveValue<T>(initial: T) : MutableLiveData<T>(initial)
