package unnamed

import androidx.lifecycle.MutableLiveData

/** LiveData whose owner may set its value. */
open class DataLiveData<T> : MutableLiveData<T>()
