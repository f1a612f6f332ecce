package unnamed

import androidx.lifecycle.MutableLiveData

/** Live data whose value may be set on the main thread or posted from any thread. */
open class PostableLiveData<T> : MutableLiveData<T>()
