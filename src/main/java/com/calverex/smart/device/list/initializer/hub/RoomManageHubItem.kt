/*
 * Room-management entry in the hub's more menu: isEnabled decides whether it is offered from
 * family state, and run records stat events, then opens the room-manage route once the relation
 * check calls back.
 */
package com.calverex.smart.device.list.initializer.hub

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.initializer.R
import com.calverex.smart.family.api.AbsFamilyBusinessService
import com.calverex.smart.homepage.utils.FamilyHomeUtils
import com.calverex.smart.homepage.utils.StatUtil
import unnamed.HomeManagementSwitch
import unnamed.Router
import unnamed.ServiceManager

internal class RoomManageHubItem(context: Context, lifecycleOwner: LifecycleOwner) :
    MoreHubItem(context, lifecycleOwner, "home_hub_more_room") {
    override fun getIcon(): Int = R.drawable.homepage_room_manager

    override fun getName(): String = getContext().getString(R.string.sl_homepage_room_manager)

    /**
     * Returns false when the family business service reports the family unavailable, and a missing
     * service counts as available; returns true with two or more homes; otherwise returns true
     * only if home management is on and the current home is not the default family.
     */
    override fun isEnabled(): Boolean {
            val serviceV =
                ServiceManager.getInstance()
                    .findServiceByName(AbsFamilyBusinessService::class.java.name) as AbsFamilyBusinessService?
            val check = serviceV?.checkFamilyAvailable(getContext()) ?: true
            if (!check) {
                return false
            }

            val familyCount = familyService?.homeList?.size ?: 1
            if (familyCount > 1) {
                return true
            }

            val familyBean = familyService?.currentHome
            if (familyBean != null && HomeManagementSwitch.isOpen()) {
                val extraBean = familyService?.familyExtraInfoMap?.get(familyBean.homeId)
                return !FamilyHomeUtils.isDefaultFamilyV2(getContext(), familyBean, extraBean)
            }

            return false
        }

    /**
     * A null service gives a home count of 1 and no current home, so isEnabled falls through to
     * false.
     */
    private val familyService by lazy {
        serviceOf<AbsFamilyService>()
    }

    override fun run(bundle: Bundle?) {
        StatUtil.setStatEvent("2ec6bf7d398f63b1bab56d5746bf1549")
        StatUtil.setStatEvent("thing_6gxs0bhzurz55wm6jp7si74ecu16plol")
        // Navigation and the last stat event happen only inside the checkRelation callback, so a
        // null relation manager skips them entirely.
        getRelationManager()?.checkRelation(getContext()) {
            Router.navigate(Router.build(getContext(), "room_manage"))
            StatUtil.setStatEvent("4rOyhkMP5rJkl9SgraBRw")
        }
    }

}
