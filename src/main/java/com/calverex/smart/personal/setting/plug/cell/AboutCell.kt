/*
 * Settings cell titled with the about string that opens the about page through the router when its
 * row is tapped.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.view.View
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.PageRouteUrl
import unnamed.Router

/**
 * @description 关于单元格
 */
class AboutCell : ClickableTextCell() {

    companion object {}

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context: Context = viewHolder.itemView.context
        val model = CellModel()
        model.setTitle(context.getString(R.string.about_title))
        viewHolder.bind(model)
        // The click listener is set on every bind, which replaces any listener left on a recycled
        // row, and it captures the context of that bind.
        viewHolder.itemView.setOnClickListener { v: View ->
            openAboutPage(context, v)
        }
    }

    /**
     * 打开关于页面
     *
     * @param context 上下文环境
     */
    private fun openAboutPage(context: Context, v: View) {
        Router.openUrl(context, PageRouteUrl.build("about"))
    }
}
