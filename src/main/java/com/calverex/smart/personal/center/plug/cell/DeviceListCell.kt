/*
 * Adds a device list row that is shown only when the device is not restricted and the business
 * config enables the device list in the user center. A click is first tracked as "deviceList",
 * then opens configTitle as a URL when it is set, or otherwise routes to "sub_device_list".
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import unnamed.BusinessRequests
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder as CellViewHolder
import unnamed.DeviceCapabilities
import unnamed.Router
import unnamed.ServiceLocator

@ArcherCell
class DeviceListCell : PersonalTabCell("personal_center_device_list"), View.OnClickListener {

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val data = CellItemModel().apply {
            setTitle(viewHolder.itemView.context.getString(R.string.device_list))
            setIcon(R.drawable.personal_icon_device_list)
            setIconV6(R.drawable.personal_icon_device_list6)
        }
        viewHolder.bind(data)

        viewHolder.itemView.setOnClickListener(this)
    }

    override suspend fun show(): Boolean {
        val supportModule = !DeviceCapabilities.isRestricted(ServiceLocator.getApplication())

        return supportModule && BusinessRequests.config.isDeviceListShownInUserCenter()
    }

    override fun onClick(v: View) {
        // Tracking runs before either navigation branch, so each tap is counted whichever target
        // opens.
        trackClick("deviceList", null)

        // The local copy allows a smart cast to non-null, and it also means one value is both
        // checked and used.
        val configTitle = configTitle
        if (configTitle != null) {
            Router.openUrl(v.context, configTitle)
        } else {
            Router.open(
                Router.buildRoute(v.context, "sub_device_list")
            )
        }
    }

    companion object
}
