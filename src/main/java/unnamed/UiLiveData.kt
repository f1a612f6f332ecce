package unnamed

/** LiveData a view model sets and hands out to its page. */
typealias UiLiveData<T> = DataLiveData<T>
