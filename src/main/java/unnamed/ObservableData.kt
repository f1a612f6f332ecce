package unnamed

import androidx.lifecycle.MutableLiveData

/** A value that observers follow, holding its first value from the start. */
class ObservableData<T>(initial: T) : MutableLiveData<T>(initial)
