/*
 * A settings cell that shows the DIY home mode title with a description and opens
 * DiyHomeModeActivity when tapped. show() makes the cell visible only while BusinessRequests
 * reports the mode as enabled. Holder creation reuses the holder from ClickableTextCell. Each bind
 * builds a fresh CellModel and replaces the click listener. A tap marks the entry as clicked,
 * refreshes the cell, starts the activity and hides a red dot through the personal red-dot
 * service.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.personal.center.plug.api.IPersonalRedDotService
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.activity.DiyHomeModeActivity
import com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
import unnamed.BusinessRequests
import unnamed.CellModel
import unnamed.CellViewHolder

@ArcherCell
class DiyHomeCell : ClickableTextCell() {

    override fun onCreateViewHolder(parent: ViewGroup): CellViewHolder {
        val context = parent.context
        val viewHolder = super.onCreateViewHolder(parent)
        val redPointView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER_VERTICAL
                it.leftMargin = context.resources.getDimension(com.calverex.smart.theme.R.dimen.item_icon_margin).toInt()
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context = viewHolder.itemView.context
        // The description is read again on every bind, so a refresh shows the current value from
        // BusinessRequests.
        viewHolder.bind(CellModel().apply {
            setTitle(context.getString(R.string.diy_home_mode))
            setDescription(BusinessRequests.instance.modeDescription())
        })
        // Setting the listener on each bind replaces the previous one, so only one click handler
        // is ever attached.
        viewHolder.itemView.setOnClickListener {
            BusinessRequests.instance.markEntryClicked()
            // The refresh comes after markEntryClicked, so the next bind sees the clicked state.
            containerControl.refresh(this)
            context.startActivity(Intent(context, DiyHomeModeActivity::class.java))
            // serviceOf can return null; in that case the red-dot step is skipped and the activity
            // has still been started.
            val redDotService = serviceOf(IPersonalRedDotService::class)
            // Hides the red dot identified by 8 by passing false for its visibility.
            redDotService?.setRedDotVisible(8, false)
        }
    }

    /**
     * Runs as a suspend check for the container, which shows the cell only when this returns true.
     */
    override suspend fun show(): Boolean {
        return BusinessRequests.instance.isDiyHomeModeEnabled()
    }
}
