package unnamed

import java.util.SortedMap

/** Groups items under a key in a sorted map (the map's order decides which key an item joins). */
object CameraGrouper {
    @JvmStatic
    fun <K, V> addToGroup(groups: SortedMap<K, MutableList<V>>, key: K, item: V) {
        groups.getOrPut(key) { mutableListOf() }.add(item)
    }
}
