/*
 * Shows one settings row whose title and description come from string resources and whose flag is
 * the result of NotificationUtils.isEnabled, read again on every bind. Tapping the row calls
 * NotificationUtils.openSettings. Because the flag is read only when the row is bound, onResume
 * asks containerControl to refresh this cell so a change made in the system screen appears when
 * the user comes back.
 */
package com.calverex.smart.privacy.setting.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.R
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.privacy.setting.cell.base.BaseArcherCell
import unnamed.NotificationUtils
import unnamed.PrivacySettingBean
import unnamed.SettingViewHolder

@ArcherCell
class NotificationSettingCell : BaseArcherCell<SettingViewHolder>() {
    override fun onResume() {
        super.onResume()
        containerControl.refresh(this)
    }

    override fun onBindViewHolder(viewHolder: SettingViewHolder) {
        val context = viewHolder.itemView.context
        val title = context.getString(R.string.manager_notification_title)
        val intro = context.getString(R.string.manager_notification_desc)
        val isNotificationEnabled = NotificationUtils.isEnabled(context)
        viewHolder.bindData(PrivacySettingBean(title, intro, isNotificationEnabled).apply {
            showItemDecoration = true
        })
        viewHolder.itemView.setOnClickListener {
            NotificationUtils.openSettings(context)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup): SettingViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_privacy_setting, parent, false)
        return SettingViewHolder(v)
    }
}
