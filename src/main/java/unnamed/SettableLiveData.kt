package unnamed

import androidx.lifecycle.MutableLiveData

/** A LiveData its owner sets. */
class SettableLiveData<T> : MutableLiveData<T>()
