package unnamed

/**
 * A map that keeps its entries in the order they were first put.
 */
class SimpleMap<K, V> : LinkedHashMap<K, V>()
