/*
 * Adds a protection-settings row to the personal center and opens the protection settings page on
 * tap. onClick prefers a URL from getConfigTitle; otherwise it routes to a mini-app with a fixed
 * mode_state of 3. show hides the row on restricted devices. Otherwise it follows the
 * is_protect_support switch, whose default comes from a bool resource.
 */
package com.calverex.smart.business.personal.cell

import android.os.Bundle
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.sdk.ThingSdk
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.DeviceCapabilities
import unnamed.FeatureSwitch
import unnamed.Router
import unnamed.ServiceLocator

@ArcherCell
class ProtectSettingCell : PersonalTabCell("littlelf_personal_center_protect_setting"), View.OnClickListener {
    override fun onClick(view: View) {
        val configUrl = getConfigTitle()
        // A non-null configured URL wins, and the return keeps the mini-app route from opening as
        // well.
        if (configUrl != null) {
            Router.openUrl(view.context, configUrl)
            return
        }
        val bundle = Bundle()
        bundle.putInt("mode_state", 3)
        bundle.putString("url", "godzilla://ty11wbxma5cphrpstq")
        val intent = Router.buildUrlWithBundle(view.context, "miniApp", bundle)
        Router.send(intent)
    }

    override fun onBindViewHolder(holder: PersonalTabCellViewHolder) {
        val item = CellItemModel()
        item.setTitle(holder.itemView.context.getString(R.string.centerStringRes05))
        item.setIconRes(R.drawable.personal_icon_protect)
        item.setSecondaryIconRes(R.drawable.personal_icon_protect6)
        holder.bindItem(item)
        holder.itemView.setOnClickListener(this)
    }

    /**
     * Both conditions must hold, and the switch is read only when the device is not restricted.
     * Example: an unrestricted device with the switch unset and the resource true shows the row.
     */
    override suspend fun show(): Boolean {
        return (!DeviceCapabilities.isRestricted(ServiceLocator.getApplication())
                && FeatureSwitch.getBoolean("is_protect_support", ThingSdk.getApplication().resources
            .getBoolean(R.bool.centerBoolRes01)))
    }


}
