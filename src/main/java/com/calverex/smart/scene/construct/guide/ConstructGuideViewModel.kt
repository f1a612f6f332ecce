/*
 * Backs a guide screen where the user picks a trigger condition for the scene being edited. It
 * exposes the edited scene, a recommend list that reloads when the relation id changes, and a
 * condition list merged from base and extended items. A click is checked first against
 * supportedTypes and then against two limit flags that refreshSecurityState sets. Results go out
 * as one-shot launcher events. conditionItems and manualConditionItems both rewrite the shared
 * supportedTypes list, so whichever of them ran last decides which types the click check asks
 * about.
 */
package com.calverex.smart.scene.construct.guide

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.construct.detail.SceneConditionLauncher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.ArgumentEncoder
import unnamed.ClearEditSceneUseCase
import unnamed.ConditionAllUseCase
import unnamed.ConditionItemUseCase
import unnamed.CoroutineContexts
import unnamed.ExtendConditionItemUseCase
import unnamed.FeatureFlags
import unnamed.InitializeSceneChangeUseCase
import unnamed.LoadEditSceneUseCase
import unnamed.RecommendListUseCase
import unnamed.RelationUtils
import unnamed.SceneActionChecker
import unnamed.SceneConditionManager
import unnamed.SceneLimitUseCase
import unnamed.SceneStore
import unnamed.SecuritySwitchUseCase
import unnamed.SupportConditionTypeUseCase
import unnamed.UpdateEditConditionUseCase
import unnamed.conditionItemsFor
import unnamed.ruleConditionItems

@HiltViewModel
class ConstructGuideViewModel @Inject constructor(
    loadRecommendListUseCase: RecommendListUseCase,
    private val loadConditionItemUseCase: ConditionItemUseCase,
    private val loadExtendConditionItemUseCase: ExtendConditionItemUseCase,
    private val conditionAllUseCase: ConditionAllUseCase,
    private val securitySwitchUseCase: SecuritySwitchUseCase,
    private val sceneCreateLimitUseCase: SceneLimitUseCase,
    loadEditSceneUseCase: LoadEditSceneUseCase,
    private val updateEditConditionUseCase: UpdateEditConditionUseCase,
    private val clearEditSceneUseCase: ClearEditSceneUseCase,
    @ApplicationContext context: Context,
    private val supportConditionTypeUseCase: SupportConditionTypeUseCase,
    private val initializeSceneChangeUseCase: InitializeSceneChangeUseCase
) : ViewModel() {
    /**
     * Both calls are fire-and-forget: their results are discarded, and construction does not wait
     * for either.
     */
    init {
        viewModelScope.launch {
            conditionAllUseCase(
                Pair(RelationUtils.currentRelationId(), FeatureFlags.isEnabled())
            )
        }

        viewModelScope.launch {
            securitySwitchUseCase(Unit)
        }
    }

    /**
     * CONFLATED means trySend never fails for lack of room; an event not yet read is replaced by
     * the newer one. receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<SceneConditionLauncher>(Channel.CONFLATED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Both flags start false, so no click is blocked by a limit until refreshSecurityState or a
     * setter changes them.
     */
    private var extendLimitReached = false
    private var manualLimitReached = false

    // 监听当前编辑的场景对象
    val sceneState = loadEditSceneUseCase(Unit)
        .map(Result<NormalScene>::getData)
        .stateIn(viewModelScope, CoroutineContexts.sharingPolicy(), null)

    // 维护当前ID状态
    private val sceneIdState = RelationUtils.relationIdFlow()
        .stateIn(viewModelScope, CoroutineContexts.sharingPolicy(), RelationUtils.currentRelationId())

    // 根据当前ID加载推荐列表
    val recommendScenes = sceneIdState.flatMapLatest { id ->
        loadRecommendListUseCase(id).map { result ->
            result.getData() ?: emptyList()
        }
    }.stateIn(viewModelScope, CoroutineContexts.sharingPolicy(), emptyList())

    // 手动条件列表初始化
    private val manualConditions: List<ConditionItem> =
        conditionItemsFor(0)
            .filterKeys { it in listOf(99) }.values.toList()

    /**
     * Keeps only entries keyed 99; the list is empty when ruleConditionItems has no such key.
     */
    val manualConditionList: List<ConditionItem> =
        ruleConditionItems.filterKeys { it in listOf(99) }.values.toList()

    // 动作项管理
    private val actionItemsState =
        MutableStateFlow(SceneActionChecker.checkActions(false))
    val actionItems: StateFlow<List<ActionItem>> = actionItemsState

    // 支持的条件类型管理
    val supportedTypes: MutableList<Int> = ArrayList()

    /**
     * Lazy, and the combine lambda re-runs whenever either source emits, each time clearing and
     * rebuilding supportedTypes.
     */
    val conditionItems: StateFlow<List<ConditionItem>> by lazy {
        loadConditionItemUseCase(Unit)
            .combine(loadExtendConditionItemUseCase(Unit)) { baseEntities, extendEntities ->
                supportedTypes.clear()
                // 16386 stays in supportedTypes whatever the sources return.
                supportedTypes.add(16386)

                // 去掉开头连续的 99 类型
                val supported = baseEntities.getData()
                    ?.dropWhile { it == 99 }
                    ?.toMutableList()
                    ?: mutableListOf()

                // Added after the drop, so key 10 is kept whenever the map service exists, even if
                // the base data omitted it.
                if (SceneStore.hasMapService()) {
                    supported.add(10)
                }

                // Only leading 99s are dropped, so [99, 99, 3, 99] becomes [3, 99] and the later
                // 99 still matches. Output order follows the map's entries, not the supported
                // list, and extended items are appended after.
                val conditionItems =
                    conditionItemsFor(0)
                        .filterKeys { it in supported }
                        .values.toMutableList()
                        .apply {
                            addAll(extendEntities.getData() ?: emptyList())
                        }
                // Same type rule as checkConditionSupported: the extended item's entityType as Int
                // if present, otherwise the item's own entityType.
                supportedTypes.addAll(conditionItems.map {
                    it.extendItem?.entityType?.toInt() ?: it.entityType
                })
                // Without a list container, the unfiltered list is returned as-is.
                val listManager =
                    SceneConditionManager.getConditionListContainer() ?: return@combine conditionItems

                listManager.filterConditions(conditionItems)
            }
            .stateIn(viewModelScope, CoroutineContexts.sharingPolicy(), emptyList())
    }

    /**
     * First access resets supportedTypes to 34, 6 and 3, replacing what conditionItems wrote, and
     * keeps the rule items with those keys.
     */
    val manualConditionItems: MutableStateFlow<List<ConditionItem>> by lazy {
        MutableStateFlow<List<ConditionItem>>(
            ruleConditionItems
                .filterKeys { it in resetSupportedTypes() }.values.toMutableList()
        )
    }

    /**
     * Returns true when the limit for the type's category is reached, and also emits a toast
     * event. Type 99 uses the manual flag; every other type uses the extend flag.
     */
    private fun checkConditionLimit(type: Int): Boolean {
        return when (type) {
            99 -> {
                if (manualLimitReached) {
                    eventChannel.trySend(SceneConditionLauncher.ResourceCondition(R.string.manual_condition_limit_reached))
                }
                manualLimitReached
            }

            else -> {
                if (extendLimitReached) {
                    eventChannel.trySend(SceneConditionLauncher.ResourceCondition(R.string.condition_limit_reached))
                }
                extendLimitReached
            }
        }
    }

    /**
     * Any type absent from supportedTypes is allowed without calling the use case. A listed type
     * is allowed only if the use case's data contains it: for type 6 with data [3], or null data,
     * the result is false.
     */
    private suspend fun checkConditionSupported(conditionItem: ConditionItem): Boolean {
        val conditionType = conditionItem.extendItem?.entityType?.toInt()
            ?: conditionItem.entityType
        if (!supportedTypes.contains(conditionType)) {
            return true
        }
        val result = supportConditionTypeUseCase(Unit)
        return result.getData()?.contains(conditionType) == true
    }

    /**
     * Launched on its own and not awaited, so the navigation event sent right after may arrive
     * before this update finishes. Only type 99 writes anything.
     */
    private fun updateSecurityCondition(conditionItem: ConditionItem) {
        viewModelScope.launch {
            if (conditionItem.entityType == 99) {
                updateEditConditionUseCase(
                    Pair(
                        SceneCondition().apply { entityType = 99 },
                        null
                    )
                )
            }
        }
    }

    // 重置支持的条件类型并返回该列表
    private fun resetSupportedTypes(): List<Int> =
        listOf(34, 6, 3).apply {
            // apply returns the list itself, after copying it into the shared supportedTypes.
            supportedTypes.clear()
            supportedTypes.addAll(this)
        }

    /** 清理内存中的场景对象 */
    fun clearEditScene() {
        viewModelScope.launch {
            // Action items are reset before the stored scene is cleared.
            actionItemsState.value = SceneActionChecker.checkActions(false)
            clearEditSceneUseCase(Unit)
        }
    }

    /**
     * Steps run in a fixed order: support check, limit check, analytics, then navigation. Each
     * failed check returns early with at most one event.
     */
    fun onConditionClick(conditionItem: ConditionItem) {
        L.i(TAG, buildString {
            append("click conditionType: ")
            append(conditionItem.entityType)
            append(", extendItem.conditionType: ")
            append(conditionItem.extendItem?.entityType)
        })
        viewModelScope.launch {
            if (!checkConditionSupported(conditionItem)) {
                L.i(TAG, "Navigation To Toast: Condition type not supported")
                eventChannel.trySend(SceneConditionLauncher.ResourceCondition(R.string.condition_type_not_supported))
                return@launch
            }

            val conditionType = conditionItem.entityType
            // The limit uses the item's own entityType, not the extended type, so an item with
            // entityType 32768 is checked against the extend flag.
            if (checkConditionLimit(conditionType)) {
                L.i(TAG, "Condition type limit reached: $conditionType")
                return@launch
            }

            AnalyticsTracker.trackEvent(
                "thing_3i3h1yt4hyn6agp70qf37iq0bf0uh7sh",
                mutableMapOf<String, String>().apply { put("position", ArgumentEncoder.encode(conditionType)) }
            )

            // 99 goes to PlainCondition, 32768 to ExtendCondition, and any other type to
            // ConditionWithGenre.
            when (conditionType) {
                99 -> {
                    updateSecurityCondition(conditionItem)
                    L.i(TAG, "Navigation To Save Manual")
                    eventChannel.trySend(SceneConditionLauncher.PlainCondition(conditionItem))
                }

                32768 -> {
                    L.i(TAG, "Navigation To Create ExtendCondition")
                    eventChannel.trySend(SceneConditionLauncher.ExtendCondition(conditionItem))
                }

                else -> {
                    L.i(TAG, "Navigation To Create Condition")
                    eventChannel.trySend(SceneConditionLauncher.ConditionWithGenre(conditionItem))
                }
            }
        }
    }

    fun refreshSecurityState() {
        viewModelScope.launch {
            // The pair's first value sets the extend flag and the second sets the manual flag.
            // Null data sets both to false, which unblocks clicks.
            val result = sceneCreateLimitUseCase(RelationUtils.currentRelationId())
            val pair = result.getData()
            setExtendLimitReached(pair?.first == true)
            setManualLimitReached(pair?.second == true)
        }
    }

    /**
     * A value set here stays until the next refreshSecurityState overwrites it.
     */
    fun setExtendLimitReached(value: Boolean) {
        extendLimitReached = value
    }

    fun setManualLimitReached(value: Boolean) {
        manualLimitReached = value
    }

    companion object {
        /**
         * Tag prefixed to every log line from this class.
         */
        private const val TAG = "EditScene_ConstructGuideViewModel"
    }
}
