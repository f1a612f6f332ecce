/*
 * Builds the condition list from a set of allowed type codes and a fetched list of items, then
 * publishes it on conditionItemsFlow. Each entry's entity type is recorded in
 * model.conditionDiffList.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.edit.plug.api.condition.protocol.IConditionListContainer
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import unnamed.ActionDescriber
import unnamed.SceneConditionManager
import unnamed.conditionItemsFor

internal class ConditionListUpdater(
    private val model: NormalSceneDetailViewModel,
    private val hasTimerCondition: Boolean
) : suspend (Result<List<Int>>, Result<List<ConditionItem>>) -> Unit {

    override suspend fun invoke(typesResult: Result<List<Int>>, itemsResult: Result<List<ConditionItem>>) {
        model.conditionDiffList.clear()
        model.conditionDiffList.add(16386)

        // dropWhile removes only the leading 99 entries, so a 99 that comes after another value
        // stays. A failed result yields an empty list.
        val types = typesResult.data?.dropWhile { it == 99 }?.toMutableList()
            ?: mutableListOf<Int>()

        if (hasTimerCondition) {
            types.add(10)
        }

        val preMap = conditionItemsFor(1)
        val mapped = LinkedHashMap<Int, ConditionItem>()
        // The result keeps preMap's order, not the order in types. Types that are missing from
        // preMap are dropped.
        preMap.forEach { (type, item) ->
            if (types.contains(type)) {
                mapped[type] = item
            }
        }
        val items = mapped.values.toList()
        val keys = mapped.keys.toList()

        // If the scene is null or the describer returns null, the plain mapped items are used
        // instead.
        var description = items
        model.sceneState.value?.let { scene ->
            val desc = ActionDescriber.describeConditions(scene, keys, preMap)
            if (desc != null) {
                description = desc
            }
        }

        val conditions = description.toMutableList()
        // The fetched condition items always follow the built-in ones.
        conditions.addAll(itemsResult.data.orEmpty())

        model.conditionDiffList.addAll(conditions.map {
            // An extendItem's entityType string is parsed with toInt() and takes precedence over
            // the item's own entityType.
            if (it.extendItem != null) it.extendItem!!.entityType!!.toInt() else it.entityType
        })

        val conditionItemsFlow = model.conditionItemsFlow
        // A registered plugin container may replace the list before it is published.
        val container: IConditionListContainer? = SceneConditionManager.getConditionListContainer()
        val result = container?.filterConditions(conditions) ?: conditions
        conditionItemsFlow.emit(result)
    }
}
