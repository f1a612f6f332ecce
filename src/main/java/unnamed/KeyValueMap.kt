package unnamed

/**
 * A map that keeps its entries in the order they were first put (a later put under the same key
 * replaces the value in place).
 */
class KeyValueMap<K, V> : LinkedHashMap<K, V>()

/** The same map under the name the menu data source factory uses. */
typealias KeyedMap<K, V> = KeyValueMap<K, V>
