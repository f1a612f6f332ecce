/*
 * Keeps an in-memory list of abilities per space id and only appends entries whose instanceId is
 * not already cached. The map is concurrent, and each list is locked while it is filtered, cleared
 * or copied. This lets getAbilities return a snapshot copy.
 */
package unnamed

import com.calverex.smart.space.container.cache.IDataCache
import java.util.concurrent.ConcurrentHashMap

class SpaceAbilityCache : IDataCache {

    private val abilityMap = ConcurrentHashMap<String, MutableList<SpaceAbilityUIModel>>()

    fun putAbilities(spaceId: String, abilities: List<SpaceAbilityUIModel>) {
        val list = abilityMap.getOrPut(spaceId) { mutableListOf() }
        synchronized(list) {
        val cachedIds = list.map { it.instanceId }.toSet()
        // The filter checks only against ids cached before this call, so two new entries sharing
        // an instanceId within abilities are both added.
        val newEntities = abilities.filter { it.instanceId !in cachedIds }
        list.addAll(newEntities)
        }
    }

    fun clearAbilities(spaceId: String) {
        // The entry stays in the map after clearing, so later puts reuse the same list and lock.
        abilityMap[spaceId]?.let { synchronized(it) { it.clear() } }
    }

    fun getAbilities(spaceId: String): List<SpaceAbilityUIModel> {
        return abilityMap[spaceId]?.let { synchronized(it) { it.toList() } } ?: emptyList()
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpaceAbilityCache() }
    }
}
