package unnamed

import androidx.lifecycle.MutableLiveData

/** A page state: LiveData its view model sets, optionally with a first value. */
open class StateLiveData<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)
}
