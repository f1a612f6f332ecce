/*
 * Rebuilds the scene's action list each time it is invoked and publishes the result to the view
 * model. The pass first restores the snapshot of the starting triggers, then inserts items for app
 * push and other feature flags, then appends the fetched actions. Each item's executor or type is
 * recorded in model.effectScopeList along the way. Because of the restore step, a second call does
 * not stack inserted items on top of those from the first call.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.edit.plug.api.action.protocol.IActionListContainer
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.successOr
import unnamed.ActionListContainerProvider
import unnamed.FeatureFlags
import unnamed.SceneActionChecker

/**
 * Merges the actions result and the push result into customTriggers, changing that list in place,
 * then publishes a copy of it on actionItemsFlow.
 */
internal class ActionListUpdater(
    private val model: NormalSceneDetailViewModel,
    private val customTriggers: MutableList<ActionItem>,
    private val shouldAddAppPush: Boolean
) : suspend (Result<List<ActionItem>>, Result<Boolean>) -> Unit {

    // Entries customTriggers held before the first call; each call merges onto these.
    private var baseTriggers: List<ActionItem>? = null

    /**
     * Rewrites both model.effectScopeList and customTriggers, so callers must not rely on either
     * list's old contents after this runs.
     */
    override suspend fun invoke(actionsResult: Result<List<ActionItem>>, pushResult: Result<Boolean>) {
        // effectScopeList is reset so that "standardBatchControl" always sits first, ahead of the
        // item types added at the end.
        model.effectScopeList.clear()
        model.effectScopeList.add("standardBatchControl")

        // The first call snapshots the list, and later calls restore it. For example, base [A,
        // appPushTrigger, B] with push on becomes [A, appPushTrigger, P, B].
        val base = baseTriggers ?: customTriggers.toList().also { baseTriggers = it }
        customTriggers.clear()
        customTriggers.addAll(base)

        // A failed push result counts as false, so nothing is inserted.
        if (pushResult.successOr(false)) {
            // If no "appPushTrigger" entry exists, the push item is skipped entirely.
            val index = customTriggers.indexOfFirst { it.actionType == "appPushTrigger" }
            if (index >= 0) {
                var armingExists = false
                // If sceneState is null or has no actions, armingExists stays false.
                model.sceneState.value
                    ?.actions
                    ?.forEach { action ->
                        if (action.actionExecutor == "armedState") {
                            armingExists = true
                        }
                    }
                customTriggers.add(
                    index + 1,
                    SceneActionChecker.buildAppPushItem(
                        shouldAddAppPush,
                        armingExists
                    )
                )
            }
        }

        // This runs before the fetched actions are appended, so the snapshot item lands ahead of
        // them.
        customTriggers.applyBizFlagsSync(shouldAddAppPush)

        // A failed actions result appends nothing.
        customTriggers.addAll(actionsResult.successOr(emptyList()).let { items ->
            if (FeatureFlags.isSpaceSnapshotSupported()) {
                items
            } else {
                items.filterNot { it.extendItem?.actionExecutor == "spaceSnapshot" }
            }
        })

        // An item's extendItem executor takes precedence over its own actionType.
        val actionTypes = customTriggers.map { item ->
            if (item.extendItem != null) item.extendItem!!.actionExecutor else item.actionType
        }
        model.effectScopeList.addAll(actionTypes)

        val actionItemsFlow = model.actionItemsFlow
        // A registered plugin container may replace the list before it is published.
        val container: IActionListContainer? = ActionListContainerProvider.getContainer()
        // With no container, a copy of customTriggers is published.
        val actions = container?.parseCustomAction(customTriggers) ?: customTriggers.toMutableList()
        actionItemsFlow.emit(actions)
    }

    /**
     * Inserts the dpIssue item directly after the first "dpIssue" entry, and only when that flag
     * is on. Appends the snapshot item at the current end of the list.
     */
    private fun MutableList<ActionItem>.applyBizFlagsSync(enable: Boolean) {
        if (FeatureFlags.isDpIssueEnabled()) {
            val anchor = indexOfFirst { it.actionType == "dpIssue" }
            if (anchor >= 0) {
                add(anchor + 1, SceneActionChecker.buildDpIssueItem(enable, false))
            }
        }
        if (model.isSpeechGpt()) {
            add(SceneActionChecker.buildSnapshotItem(enable))
        }
    }
}
