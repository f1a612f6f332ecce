package unnamed

/** The service delegate under the name the security files use. */
typealias ServiceDelegate<T> = ServiceLocatorDelegate<T>
