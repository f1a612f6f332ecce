package unnamed

/** An event a view model reports to its page (a message, an error): the state LiveData under the name homearmed's base uses. */
typealias EventLiveData<T> = StateLiveData<T>
