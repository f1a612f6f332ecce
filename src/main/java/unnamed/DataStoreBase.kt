package unnamed

/** Base of the states a data store holds. */
abstract class DataStoreBase<T>
