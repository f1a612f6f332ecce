package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A light scene's conditions and how they combine, shared by the light scene creation's steps (activity scoped): the
 * step hands them to the condition page and takes back what it chose.
 */
class ConditionViewModel : ViewModel() {
    private val conditions = MutableStateFlow<List<SceneCondition>>(emptyList())
    private val matchType = MutableStateFlow(ConditionMatch.MATCH_TYPE_OR)
    private val conditionItems = MutableStateFlow<List<ConditionItem>>(emptyList())

    fun getConditionListFlow(): StateFlow<List<SceneCondition>> = conditions

    fun getMatchTypeFlow(): StateFlow<ConditionMatch> = matchType

    fun setConditions(list: List<SceneCondition>) {
        conditions.value = list.toList()
    }

    fun setMatchType(type: ConditionMatch) {
        matchType.value = type
    }

    /** The condition at [index] (an edit handed back) replaced; a null condition or an index outside the list changes nothing. */
    fun replaceConditionAt(condition: SceneCondition?, index: Int?) {
        condition ?: return
        if (index != null && index in conditions.value.indices) {
            conditions.value = conditions.value.toMutableList().also { it[index] = condition }
        }
    }

    fun removeCondition(index: Int) {
        conditions.value = conditions.value.toMutableList().also { it.removeAt(index) }
    }

    /** The scene editor's rule ([SceneConditionChecker]) on these conditions. */
    fun hasAndMultiCondition(): Boolean =
        SceneConditionChecker.hasUnsupportedAndCondition(NormalScene().also { it.conditions = conditions.value })

    /** The kinds of condition the "add condition" menu offers. */
    fun getConditionItemsFlow(): StateFlow<List<ConditionItem>> = conditionItems

    /**
     * A light scene takes a schedule or a device's state as its condition, at most [MAX_CONDITIONS] of them: once the
     * scene has that many, both kinds are offered disabled.
     */
    fun loadConditionItems() {
        val full = conditions.value.size >= MAX_CONDITIONS
        val items = conditionItemsFor(0)
        conditionItems.value = listOfNotNull(items[6], items[1]).map { it.copy().apply { disable = full } }
    }

    private companion object {
        const val MAX_CONDITIONS = 3
    }
}

/** The activity's shared [ConditionViewModel]: the same store gives the same instance. */
object ConditionViewModelProvider {
    fun create(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras): ConditionViewModel =
        ViewModelLazy(ConditionViewModel::class, { store }, { factory }, { extras }).value
}
