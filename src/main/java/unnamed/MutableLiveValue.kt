package unnamed

/** A page state its view model sets: the state LiveData under the name the recording pages use. */
typealias MutableLiveValue<T> = StateLiveData<T>
