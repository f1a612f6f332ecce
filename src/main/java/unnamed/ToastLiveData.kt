package unnamed

/** A message a page shows as a toast: LiveData its view model posts. */
typealias ToastLiveData<T> = StateLiveData<T>
