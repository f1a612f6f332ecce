/*
 * Shows the dark-mode settings row only when ThingTheme reports dark-mode support, with the
 * current app UI mode as its subtitle, and opens DarkColorModeActivity on tap. The subtitle is
 * computed on each bind from ThingTheme.getAppUiMode(), so it reflects the mode at bind time.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.dark.activity.DarkColorModeActivity
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SubTitleClickableCell
import com.calverex.smart.theme.ThingTheme
import unnamed.ActivityNavigator
import unnamed.CloudProjectItemBean
import unnamed.ServiceLocator
import unnamed.TextCellViewHolder

/**
 * 深色模式设置入口
 *
 * 显示当前深色模式设置，点击跳转到深色模式设置页面。
 */
@ArcherCell
class NightModeCell : SubTitleClickableCell() {

    override suspend fun show(): Boolean = ThingTheme.isSupportDarkMode()

    override fun onBindViewHolder(holder: TextCellViewHolder) {
        val ctx = holder.itemView.context
        holder.bind(buildDarkModeCellModel(ctx))

        holder.itemView.setOnClickListener {
            // If the item view's context is not an Activity the click is ignored.
            val activity = ctx as? Activity ?: return@setOnClickListener
            ActivityNavigator.navigate(
                activity,
                Intent(activity, DarkColorModeActivity::class.java),
                0,
                false
            )
        }
    }

    /**
     * 构建深色模式 Cell 数据模型
     */
    private fun buildDarkModeCellModel(ctx: Context): CloudProjectItemBean {
        val uiMode = ThingTheme.getAppUiMode()
        // Modes 1, 2 and 3 map to three strings; any other value, such as 0, falls back to the
        // same string as mode 2.
        val modeName: String = when (uiMode) {
            1 -> ServiceLocator.getApplication().getString(R.string.L0)
            2 -> ServiceLocator.getApplication().getString(R.string.K0)
            3 -> ServiceLocator.getApplication().getString(R.string.J0)
            else -> ServiceLocator.getApplication().getString(R.string.K0)
        }
        return CloudProjectItemBean().apply {
            title = ctx.getString(R.string.H0)
            subtitle = modeName
        }
    }
}
