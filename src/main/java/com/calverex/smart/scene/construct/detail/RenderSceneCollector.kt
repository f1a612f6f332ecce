/*
 * Draws an emitted scene onto the scene detail activity's views. It fills the manual-scene icon
 * block, the scene name, the effect-scope status text for automations and the room count. Which
 * branches run depends on the view model's initialized value, not on the scene's own type. The
 * exception is the sticky-room rule, which reads the scene's type. A null scene, or an activity
 * that is already finishing, leaves the views untouched.
 */
package com.calverex.smart.scene.construct.detail

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ConditionTextFormatter
import unnamed.ServiceLocator

class RenderSceneCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<NormalScene?> {

    override suspend fun emit(value: NormalScene?) {
        renderScene(value)
    }

    // ═══════════════════════════════════════════════════════════════
    // 公共接口
    // ═══════════════════════════════════════════════════════════════

    /**
     * 渲染场景到 UI。
     */
    suspend fun renderScene(scene: NormalScene?) {
        // Skipping work while finishing avoids touching views and resources of an activity that is
        // being torn down.
        if (activity.isFinishing) return

        scene?.let {
            // 当前场景类型：手动 / 自动化
            val isManualScene = activity.viewModel.initialized == SceneType.SCENE_TYPE_MANUAL.type
            val isAutomationScene = activity.viewModel.initialized == SceneType.SCENE_TYPE_AUTOMATION.type

            if (activity.shouldShowNewbieHint()) {
                // The newbie hint is deferred through runOnSceneReady instead of shown
                // immediately.
                activity.runOnSceneReady(
                    ScenePresetCallback(activity)
                )
            }

            if (activity.viewModel.systemPermissionState().value != false) {
                val hasSystemPermission = activity.viewModel.systemPermissionState().value
            }

            val binding = activity.binding
            val iconBinding = activity.binding.layoutIconStyle

            // 手动创建场景加载
            if (isManualScene) {
                // Only manual scenes show the icon block. The cover image is always tinted white,
                // whatever its source colours are.
                iconBinding.root.visibility = View.VISIBLE
                iconBinding.coverImage.setImageURI(it.coverIcon)
                iconBinding.coverImage.setColorFilter(Color.WHITE)

                try {
                    // displayColor is expected as hex digits without a leading '#', so "FF8800"
                    // becomes "#FF8800". Color.parseColor throws on a malformed value; the catch
                    // keeps the rest of the rendering going, and the tint layer just keeps its
                    // previous filter.
                    val colorTint = it.displayColor
                    colorTint?.let {
                        iconBinding.colorTint.setColorFilter(Color.parseColor("#$it"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val sceneNameText: TextView = activity.binding.tvSceneName
                val nameLayout: ConstraintLayout = activity.binding.nameLayout
                // The constraints are cloned from the live layout first, so only the two
                // horizontal biases change. Applying the set re-centres both views for manual
                // scenes.
                val constraintSet = ConstraintSet().apply {
                    clone(nameLayout)
                    setHorizontalBias(R.id.S0, 0.5f)
                    setHorizontalBias(R.id.l, 0.5f)
                }
                constraintSet.applyTo(nameLayout)
            }

            it.name?.let { sceneName ->
                binding.etSceneName.setEditTextStr(sceneName)
                if (isManualScene) {
                    // Name centring in the edit field is done only for manual scenes. Other modes
                    // keep the field's default gravity.
                    binding.etSceneName.getEditText()?.gravity = Gravity.CENTER_HORIZONTAL
                }

                binding.tvSceneName.text = sceneName
                binding.tvSceneName.contentDescription =
                    activity.getString(R.string.o)
            }

            // 显示状态信息
            binding.cellEffectScope.visibility = if (isAutomationScene) View.VISIBLE else View.GONE
            // The cell's visibility was set just above, so this block runs exactly when the page
            // is in automation mode.
            if (binding.cellEffectScope.visibility == View.VISIBLE) {
                // Example: formatter text "Sunny" and 2 status conditions gives "Sunny | " plus
                // the R.string.n text filled with 2. With empty formatter text, only the condition
                // text is shown. With no conditions, only the formatter text is shown.
                var statusInfo = ConditionTextFormatter.format(it, activity)
                val customConditions = it.statusConditions
                val customConditionCount = customConditions?.size ?: 0
                if (customConditionCount > 0) {
                    val customConditionText = activity.getString(
                        R.string.n,
                        it.statusConditions!!.size
                    )
                    statusInfo = if (statusInfo.isNotEmpty()) {
                        "$statusInfo | $customConditionText"
                    } else {
                        customConditionText
                    }
                }

                binding.cellEffectScope.setInfoText(statusInfo)
                binding.cellEffectScope.infoTextEllipsizeEnd = true
            }

            // 显示个数信息
            if (binding.cellRoom.visibility == View.VISIBLE) {
                // The room cell's visibility is decided elsewhere, and this block only fills its
                // text. A missing whole-house service counts the same as one that reports no
                // support.
                val wholeHouseService =
                    ServiceLocator.resolve(AbsWholeHouseService::class.java.name) as AbsWholeHouseService?
                val wholeHouseUnsupported =
                    wholeHouseService == null || !wholeHouseService.isSupportWholeHouse
                // 不支持全屋时，置顶的手动场景额外计入一个
                val mobileStickyAddedRoom =
                    wholeHouseUnsupported && it.isStickyOnTop && it.sceneType() == SceneType.SCENE_TYPE_MANUAL

                // Example: 2 room ids on a sticky manual scene without whole-house support gives
                // 3. Null roomIds on a non-sticky scene gives 0.
                var cellInfoCount = it.roomIds?.size ?: 0
                if (mobileStickyAddedRoom) {
                    cellInfoCount += 1
                }

                // A count of zero clears the info text instead of showing a zero count.
                binding.cellRoom.setInfoText(
                    if (cellInfoCount > 0) {
                        activity.getString(R.string.k, cellInfoCount)
                    } else ""
                )
                binding.cellRoom.infoTextEllipsizeEnd = true
            }
        }
    }
}
