package unnamed

import androidx.lifecycle.LiveData

/** A LiveData that holds null: what a switchMap hands on when there is nothing to ask for. */
class EmptyLiveData<T> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        @JvmStatic
        fun <T> create(): LiveData<T> = EmptyLiveData()
    }
}
