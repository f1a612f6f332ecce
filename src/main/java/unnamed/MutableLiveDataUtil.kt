/*
 * Unchecked downcast: any LiveData that is not a DataLiveData throws ClassCastException here.
 */
package unnamed

import androidx.lifecycle.LiveData

fun <T> LiveData<T>.asDataLiveData(): DataLiveData<T> {
    return this as DataLiveData<T>
}
