package unnamed

import androidx.lifecycle.MutableLiveData

/** A live value that its holder sets or posts, empty or with a first value: AndroidX's MutableLiveData. */
typealias ValueLiveData<T> = MutableLiveData<T>
