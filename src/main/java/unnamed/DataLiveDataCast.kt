package unnamed

import androidx.lifecycle.LiveData

/** The LiveData as the DataLiveData it is, to set its value; throws ClassCastException otherwise. */
fun <T> asDataLiveData(liveData: LiveData<T>): DataLiveData<T> = liveData.asDataLiveData()
