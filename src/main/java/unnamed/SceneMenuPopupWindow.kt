/*
 * Shows a popup menu of scene actions beside an anchor view, with an arrow pointing at it. The
 * init block does all the work once. It records the anchor's window position and turns the handled
 * keys of menuData.actions into popover options mapped to their actions. It then measures the
 * popover and decides whether the menu opens below or above the anchor and whether the arrow sits
 * at the left or the right. showAt only reads those results from isShowBelow, arrowOffsetX,
 * arrowDirection and anchorLocation, so the anchor must already be laid out when the window is
 * built and must not move before it is shown.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.calverex.dimencompat.R as DimenCompatR
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.scene.home.R as HomeR
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.widget.common.popover.IThingCommonPopoverItemListener

/**
 * 场景菜单弹窗
 */
class SceneMenuPopupWindow(
    private val activity: Activity,
    private val sceneId: String,
    menuData: SceneMenuData,
    private val anchor: View,
) : PopupWindow(activity) {

    // region 常量
    private val decorView = activity.window.decorView
    /**
     * Filled once in init with the anchor's x and y in the window; both stay 0 until then.
     */
    private val anchorLocation = intArrayOf(0, 0)
    // endregion

    // region 属性
    private val binding = SceneMenuBinding.inflate(LayoutInflater.from(activity), null, false)

    /**
     * 弹窗是否在下方：true-在下方，false-在上方
     */
    private var isShowBelow = true

    /**
     * 箭头偏移 proportion x
     */
    private var arrowOffsetX = 0

    /**
     * 箭头朝向：0-左，2-右
     */
    private var arrowDirection = 0
    // endregion

    // region 生命周期
    init {
        // 获取控件在窗口中的位置
        anchor.getLocationInWindow(anchorLocation)

        // 将 SceneMenuItem 转换为 PopoverOption 和对应的 action
        val menuVisibleColor = ContextCompat.getColor(activity, ThemeR.color.menu_icon_color)
        // options and optionToAction hold the same PopoverOption objects in the same order, so a
        // click index into options finds the matching action.
        val options = ArrayList<PopoverOption>()
        val optionToAction =
            LinkedHashMap<PopoverOption, ((String) -> Unit)>() // 保持顺序与 options 一致

        // Keys are taken in the map's iteration order, and items other than the three handled ones
        // are left out of the menu. When the map has no action for a key, a logging lambda is
        // stored instead, so a click logs an error and then dismisses.
        for (sceneMenuItem in menuData.actions.keys) {
            when (sceneMenuItem) {
                SceneMenuItem.EDIT_SCENE_DETAIL -> {
                    val editOption = PopoverOption(
                        TintedPopoverIcon(
                            ResourcesCompat.getDrawable(
                                activity.resources,
                                HomeR.drawable.scene_ic_card_menu_edit,
                                null
                            ),
                            menuVisibleColor
                        ),
                        activity.getString(BusinessR.string.scene_edit_scene_detail),
                    )
                    options.add(editOption)
                    optionToAction[editOption] =
                        menuData.actions[sceneMenuItem] ?: {
                            L.e(
                                "OptimizeManualList_FloatMenuV2",
                                "No action provided for $sceneMenuItem"
                            )
                        }
                }

                SceneMenuItem.DELAY_EXECUTION -> {
                    val delayOption = PopoverOption(
                        TintedPopoverIcon(
                            ResourcesCompat.getDrawable(
                                activity.resources,
                                HomeR.drawable.scene_ic_card_menu_delay,
                                null
                            ),
                            menuVisibleColor
                        ),
                        activity.getString(BusinessR.string.scene_delay_execution),
                    )
                    options.add(delayOption)
                    optionToAction[delayOption] =
                        menuData.actions[sceneMenuItem] ?: {
                            L.e(
                                "OptimizeManualList_FloatMenuV2",
                                "No action provided for $sceneMenuItem"
                            )
                        }
                }

                // Uses the same delay icon as DELAY_EXECUTION; only the label differs.
                SceneMenuItem.CANCEL_DELAYED_EXECUTION -> {
                    val cancelDelayOption = PopoverOption(
                        TintedPopoverIcon(
                            ResourcesCompat.getDrawable(
                                activity.resources,
                                HomeR.drawable.scene_ic_card_menu_delay,
                                null
                            ),
                            menuVisibleColor
                        ),
                        activity.getString(BusinessR.string.scene_cancel_delayed_execution),
                    )
                    options.add(cancelDelayOption)
                    optionToAction[cancelDelayOption] =
                        menuData.actions[sceneMenuItem] ?: {
                            L.e(
                                "OptimizeManualList_FloatMenuV2",
                                "No action provided for $sceneMenuItem"
                            )
                        }
                }

                else -> continue
            }
        }

        // 将 options 设置到 ThingCommonListPopover
        binding.popover.setOptions(options)

        // 设置点击监听
        binding.popover.setItemClickListener(object : IThingCommonPopoverItemListener {
            override fun onItemClick(index: Int, option: String) {
                // index is the position in the list given to setOptions. The action receives this
                // window's sceneId, and dismiss runs only if the window is still showing after the
                // action.
                val action = optionToAction[options[index]]
                action?.invoke(sceneId)
                if (this@SceneMenuPopupWindow.isShowing) dismiss()
            }
        })

        // 测量弹窗内容
        val popover = binding.popover
        // Measured before the window is shown, so its width and height can drive the placement
        // checks below.
        measureView(popover)

        // 计算 margin 值
        val bottomMargin =
            (popover.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val popWindowHeight = popover.measuredHeight
        val statusBarHeight = SceneUiHelper.helper.getStatusBarHeight(activity)
        // 计算玩成时控件底部剩余高度：当剩余高度不足以显示弹窗，切换为上方弹出
        if (decorView.height - statusBarHeight
            - anchorLocation[1] - anchor.height - popWindowHeight - bottomMargin < 0
        ) {
            // Chosen when the space under the anchor cannot hold the popover. Example: decor
            // height 2000, status bar 80, anchor y 1500 and height 100, popover 400 and margin 0
            // give 2000-80-1500-100-400-0 = -80, so the menu opens above and the arrow orientation
            // becomes 1.
            isShowBelow = false
            popover.setArrowOrientation(1)
        }

        // 按照 dimens 和 Popup 尺寸，计算箭头左移的距离（arrowOffsetX）
        val arrowW = popover.context.resources.getDimensionPixelSize(
            DimenCompatR.dimen.popover_arrow_width
        )
        val popoverInset = popover.context.resources.getDimensionPixelSize(
            BaseR.dimen.popover_inset
        )
        val arrowMargin =
            popover.context.resources.getDimensionPixelSize(ThemeR.dimen.popover_arrow_margin)
        // Example: inset 16, arrow margin 12, arrow width 20 and anchor width 60 give 8 + 12 + 20
        // - 30 = 10, so the window is placed 10 px left of the anchor's x. A wide anchor can make
        // the value negative, which moves the window right instead.
        arrowOffsetX = popoverInset / 2 + arrowMargin + arrowW - anchor.width / 2

        // 计算玩成时控件右侧剩余宽度：当右侧宽度不足以完成弹窗，箭头的朝向调整为向右
        val anchorRightGap = decorView.width - anchorLocation[0] - anchor.width / 2
        // Example: decor width 1080 and an anchor at x 900 with width 60 give a gap of 150. With a
        // popover width of 400, the needed width is 400-20-12-8 = 360, which does not fit, so the
        // arrow moves right with a right margin of 150-20-8 = 122.
        if (anchorRightGap - (popover.measuredWidth - arrowW - arrowMargin - popoverInset / 2) < 0) {
            // Direction 2 also makes showAt right-align the window with the decor view when the
            // menu opens above.
            arrowDirection = 2
            // 气泡向左调整
            popover.setArrowRightMargin(anchorRightGap - arrowW - popoverInset / 2)
            popover.setArrowDirection(2)
        } else {
            arrowDirection = 0
            popover.setArrowLeftMargin(arrowMargin)
            popover.setArrowDirection(0)
        }

        // 配置 PopupWindow 参数
        this.height = WindowManager.LayoutParams.WRAP_CONTENT
        this.width = WindowManager.LayoutParams.WRAP_CONTENT
        this.isOutsideTouchable = true
        // The background drawable is set together with outside touch and focus, so touches outside
        // the window and the back key can close it.
        this.setBackgroundDrawable(ColorDrawable())
        this.isFocusable = true

        // The popover was fully configured above, so the content view is complete when it is
        // attached.
        this.contentView = binding.root
    }
    // endregion

    // region 工具方法
    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(parent: ViewGroup): Int {
        // Looks among the decor view's direct children for the status-bar background view and
        // returns its height, or 0 if none is found. init measures the status bar through
        // SceneUiHelper instead.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.id == android.R.id.statusBarBackground) {
                return child.height
            }
        }
        return 0
    }

    private fun measureView(view: View) {
        // AT_MOST 9999 on both axes lets the view take its wrapped size, capped at 9999 px.
        val w = View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST)
        val h = View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST)
        view.measure(w, h)
    }
    // endregion

    // region API
    fun showAt(gravity: Int, yoff: Int) {
        if (isShowBelow) {
            // Below the anchor, PopupWindowHelper gets -arrowOffsetX as the x offset, together
            // with the caller's yoff and gravity.
            PopupWindowHelper.showAsDropDown(this, anchor, -arrowOffsetX, yoff, gravity)
        } else {
            // Above the anchor, yoff and gravity are ignored. The content is measured again and
            // placed at absolute window coordinates.
            val content = contentView
            measureView(content)
            val x: Int =
                if (arrowDirection == 2) decorView.width - content.measuredWidth
                else anchorLocation[0] - arrowOffsetX
            // Example: anchor y 1500, content height 400 and an 80 px status bar give y = 1500 -
            // 400 + 80 = 1180.
            val y = anchorLocation[1] - content.measuredHeight + getStatusBarHeight(decorView as ViewGroup)
            showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, x, y)
        }
    }
    // endregion
}
