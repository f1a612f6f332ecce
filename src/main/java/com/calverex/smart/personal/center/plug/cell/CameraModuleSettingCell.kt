/*
 * Adds a camera module settings row. It is visible only when DeviceCapabilities does not report
 * the application as restricted and the "is_support_camera_setting" switch is on; the app's
 * boolean resource of the same name is the default when the switch has no value. A click opens
 * configTitle as a URL when the base class provides one, and otherwise routes to the "miniApp"
 * page with a fixed url in a bundle.
 */
package com.calverex.smart.personal.center.plug.cell

import android.os.Bundle
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.sdk.ThingSdk
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder as CellViewHolder
import unnamed.DeviceCapabilities
import unnamed.FeatureSwitch
import unnamed.Router
import unnamed.ServiceLocator

@ArcherCell
class CameraModuleSettingCell : PersonalTabCell("personal_center_camera_module_setting"),
    View.OnClickListener {

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val data = CellItemModel().apply {
            setTitle(viewHolder.itemView.context.getString(R.string.camera_module_setting))
            setIcon(R.drawable.personal_icon_camera_module)
            setIconV6(R.drawable.personal_icon_camera_module6)
        }
        viewHolder.bind(data)

        viewHolder.itemView.setOnClickListener(this)
    }

    override suspend fun show(): Boolean {
        // The && short-circuits, so on a restricted device neither the switch nor the resource is
        // read.
        val supportModule = !DeviceCapabilities.isRestricted(ServiceLocator.getApplication())

        return supportModule && FeatureSwitch.getBoolean(
            "is_support_camera_setting",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_support_camera_setting)
        )
    }

    override fun onClick(v: View) {
        // Copying the property into a local lets the compiler smart-cast it to non-null for
        // openUrl.
        val configTitle = configTitle
        if (configTitle != null) {
            Router.openUrl(v.context, configTitle)
        } else {
            val bundle = Bundle()
            bundle.putString("url", "godzilla://ty0es05oacfcqdeqau")
            Router.open(
                Router.buildRouteWithBundle(v.context, "miniApp", bundle)
            )
        }
    }
}
