/*
 * Shows a mall entry only for users who are not restricted, when the mall service exists, allows
 * the mall in the user center and supplies a non-empty user-center URL. A tap opens a configured
 * title first, then the applet link, then the user-center URL.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.thingmall.api.ThingMallService
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.DeviceCapabilities
import unnamed.Router
import unnamed.ServiceLocator

@ArcherCell
class MallCell : PersonalTabCell("personal_center_mall"), View.OnClickListener {
    override fun isEnabled(): Boolean {
        return false
    }
    override suspend fun show(): Boolean {
        val isTemporaryUser = DeviceCapabilities.isRestricted(ServiceLocator.getAppContext())
        var isVisible = !isTemporaryUser
        // Restricted users return at once, so the mall service is not looked up for them.
        if (isTemporaryUser) {
            return false
        }
        val thingMall = ServiceLocator.findService(ThingMallService::class.java.name) as ThingMallService?
        if (thingMall != null) {
            if (!thingMall.isUserCenterShowMall()) {
                isVisible = false
            }
        }
        if (isVisible) {
            // For example, with the service present and the mall allowed but an empty URL,
            // isVisible becomes false here.
            if (thingMall == null || thingMall.getMallUserCenterUrl().isNullOrEmpty()) {
                isVisible = false
            }
        }
        return isVisible
    }

    override fun onClick(v: View) {
        trackClick("mall", null)

        val title = configTitle
        if (title != null) {
            Router.openUrl(v.context, title)
            return
        }
        // Each lookup is null-checked on its own, so a missing service leaves both links null.
        var url: String? = null
        val thingMall =
            ServiceLocator.findService(ThingMallService::class.java.name) as ThingMallService?
        if (thingMall != null) {
            url = thingMall.getMallUserCenterUrl()
        }
        val thingMall1 =
            ServiceLocator.findService(ThingMallService::class.java.name) as ThingMallService?
        var appletLink: String? = null
        if (thingMall1 != null) {
            appletLink = thingMall1.getAppletMallUserCenterLink()
        }
        // The applet link wins when both are non-empty; when both are empty the tap does nothing
        // after tracking.
        if (!appletLink.isNullOrEmpty()) {
            Router.openUrl(v.context, appletLink)
        } else if (!url.isNullOrEmpty()) {
            // The non-null assertion is backed by the isNullOrEmpty check just above.
            Router.openUrl(v.context, url!!)
        }
    }

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val title =  viewHolder.itemView.context.getString(com.calverex.smart.personal.center.plug.R.string.centerStringRes21)
        val item = CellItemModel().apply {
            setTitle(title)
            setIconRes(R.drawable.personal_icon_mall)
            setAltIconRes(R.drawable.personal_icon_mall6)
        }
        viewHolder.bindItem(item)
        viewHolder.itemView.setOnClickListener(this)

    }
}
