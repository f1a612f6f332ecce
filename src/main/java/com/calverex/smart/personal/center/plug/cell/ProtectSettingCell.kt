/*
 * Shows a personal-center row for protection settings. A tap opens the URL from getConfigTitle
 * when there is one; otherwise it sends the router a request for a fixed mini app. The row is
 * hidden on restricted devices and otherwise follows the "is_protect_support" feature switch, with
 * a resource boolean as its default.
 */
package com.calverex.smart.personal.center.plug.cell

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
class ProtectSettingCell : PersonalTabCell("personal_center_protect_setting"),
    View.OnClickListener {
    override fun onClick(v: View) {
        // The return skips the mini app fallback once a configured URL has been opened.
        getConfigTitle()?.let {
            Router.openUrl(v.context, it)
            return
        }
        // mode_state and url are passed unchanged to the "miniApp" route.
        val params = Bundle()
        params.putInt("mode_state", 3)
        params.putString("url", "godzilla://ty11wbxma5cphrpstq")
        Router.send(Router.buildRequest(v.context, "miniApp", params))
    }

    override suspend fun show(): Boolean {
        // The restriction check comes first, so the feature switch is not read on restricted
        // devices.
        return if (DeviceCapabilities.isRestricted(ServiceLocator.getContext())) {
            false
        } else FeatureSwitch.getBoolean(
            "is_protect_support",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_protect_support)
        )
    }

    override fun onBindViewHolder(holder: PersonalTabCellViewHolder) {
        val model = CellItemModel()
        model.setTitle(holder.itemView.context.getString(R.string.personal_protect_setting))
        model.setIcon(R.drawable.personal_icon_protect)
        model.setAlternateIcon(R.drawable.personal_icon_protect6)
        holder.bind(model)
        holder.itemView.setOnClickListener(this)
    }
}
