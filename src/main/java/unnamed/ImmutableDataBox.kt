/*
 * Keeps a value together with a hash taken earlier; checkNotMutated throws once the hash no longer
 * matches.
 */
package unnamed

// store immutable data
internal class ImmutableDataBox<T>(
    private val value: T,
    private val valueHash: Int
) : DataStoreBase<T>() {

    fun checkNotMutated() {
        // A null value hashes as 0.
        if ((value?.hashCode() ?: 0) != valueHash) {
            throw IllegalStateException(
                "Data in DataStore was mutated but " +
                    "DataStore is only compatible with Immutable types."
            )
        }
    }

    fun getValue(): T {
        return value
    }
}
