/*
 * Refreshes the extension screen's linkage info text and the delete and extra-action visibility
 * each time the view model emits condition params. It reads the current scene from the fragment's
 * viewModel.sceneState, not from the emitted value. It writes straight into the fragment's
 * binding, so it must only run after onCreateView has set viewModel, binding and
 * operateSceneScheme.
 */
package com.calverex.smart.scene.construct.extension

import android.view.View
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.core.domain.edit.ExtConditionParams
import com.calverex.smart.scene.model.constant.LinkageType
import com.calverex.smart.scene.model.constant.PanelType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SceneLoginGuard
import unnamed.ConditionTextFormatter
import unnamed.FeatureFlags
import com.calverex.smart.scene.business.R as BusinessR

/**
 * 条件参数变更时，刷新联动类型描述文本及各按钮的可见性
 */
internal class ConditionParamsCollector(
    private val fragment: SceneExtensionInfoFragment
) : FlowCollector<ExtConditionParams> {

    override suspend fun emit(value: ExtConditionParams) {
        val viewModel = fragment.viewModel
        // A null scene leaves every view as it was.
        val scene = viewModel.sceneState.value ?: return

        // 1. 联动类型描述文本
        val conditionText = if ((ConditionTextFormatter.isPanelScene(scene) ||
                viewModel.panelInfo != null) &&
            scene.panelType == PanelType.NOT_ALL_DEVICES.ordinal
        ) {
            fragment.getString(BusinessR.string.stringUpperQ0)
        } else {
            // Outside the panel case, the text depends only on linkageType; a value matching none
            // of CLOUD, LOCAL or LAN gives an empty info text.
            when (scene.linkageType) {
                LinkageType.CLOUD.value ->
                    fragment.getString(R.string.d)
                LinkageType.LOCAL.value ->
                    fragment.getString(BusinessR.string.stringUpperR0)
                LinkageType.LAN.value ->
                    fragment.getString(BusinessR.string.stringUpperP0)
                else -> ""
            }
        }
        fragment.binding.settingCell.setInfoText(conditionText)

        // 2. 删除按钮可见性
        val isSceneId = !scene.id.isNullOrEmpty()
        fragment.binding.tvDelete.visibility =
            if (scene.id.isNullOrEmpty()) View.GONE else View.VISIBLE

        // 3. 扩展操作视图可见性
        val shouldShowExtraAction = FeatureFlags.isEnabled().let {
            // All four conditions must hold: the flag is enabled, the scene id is non-empty, the
            // scheme is SCHEMA_NORMAL and relation is not enabled. For example, a scene with a
            // null id never shows the extra view.
            it && isSceneId &&
                (fragment.operateSceneScheme == OperateSceneSchemeEnum.SCHEMA_NORMAL &&
                    !SceneLoginGuard.isRelationEnabled())
        }
        // The final delete assignment below makes the two views exclusive. With id "abc", a shown
        // extra view gives delete GONE and a hidden one gives delete VISIBLE; an empty id hides
        // both.
        fragment.binding.extraActionView.visibility = if (shouldShowExtraAction) View.VISIBLE else View.GONE

        // 4. 删除按钮与扩展操作视图的互斥显示
        fragment.binding.tvDelete.visibility =
            if (shouldShowExtraAction || scene.id.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
