/*
 * Adds a camera module settings row to the personal tab. It is shown only on devices that are not
 * restricted, and only when the feature switch allows it. A tap opens the URL from getConfigTitle
 * if there is one; otherwise it opens a mini app route whose URL is passed in a Bundle. Binding
 * sets the title and icon and makes this cell the click listener.
 */
package com.calverex.smart.business.personal.cell

import android.os.Bundle
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.business.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.sdk.ThingSdk
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.DeviceCapabilities
import unnamed.FeatureSwitch
import unnamed.Router
import unnamed.ServiceLocator

@ArcherCell
class CameraModuleSettingCell : PersonalTabCell("littlelf_center_camera_module_setting"),
    View.OnClickListener {
    override fun onClick(view: View) {
        val configTitle = getConfigTitle()
        if (configTitle != null) {
            Router.openUrl(view.context, configTitle)
        } else {
            // No configured target: open the camera settings mini app
            val bundle = Bundle()
            bundle.putString("url", "godzilla://YOUR_MINI_APP_ID")
            Router.open(Router.buildRouteWithBundle(view.context, "miniApp", bundle))
        }
    }

    override suspend fun show(): Boolean {
        // Both conditions must hold. The restriction check runs first, so FeatureSwitch is never
        // consulted on a restricted device. The resource boolean goes to FeatureSwitch as its
        // second argument.
        return (!DeviceCapabilities
            .isRestricted(ServiceLocator.getApplication())
                && FeatureSwitch.isEnabled(
            "is_support_camera_setting",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_support_camera_setting)
        )
                )
    }

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val item = CellItemModel()
        item.setTitle(viewHolder.itemView.context.getString(R.string.personal_camera_module_setting))
        item.setIconRes(R.drawable.littlelf_camera_module_setting)
        viewHolder.bind(item)
        viewHolder.itemView.setOnClickListener(this)
    }
}
