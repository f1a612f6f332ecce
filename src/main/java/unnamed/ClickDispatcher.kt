package unnamed

import android.os.Bundle
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.adv.api.InteractionType
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.iternal.IRoomDevicesViewModel
import com.calverex.smart.panelcaller.api.AbsPanelCallerService

/**
 * A room page's device card taps: [InteractionType.OPEN_RN_PAGE] opens the device's (or group's)
 * panel from the activity on top. Without that activity or the panel service nothing opens.
 */
class ClickDispatcher {
    fun dispatch(
        position: Int,
        item: RoomDeviceItemBean,
        roomId: Long?,
        viewModel: IRoomDevicesViewModel?,
        type: InteractionType,
        devId: String?,
        extras: Bundle?,
    ) {
        if (type != InteractionType.OPEN_RN_PAGE) return
        val activity = ActivityStack.getTopActivity() ?: return
        val service = serviceOf<AbsPanelCallerService>() ?: return
        val id = item.uiBean.id ?: return
        if (DeviceIdUtils.isGroupId(id)) {
            val isAdmin = serviceOf<AbsFamilyService>()?.roleManager?.isRestricted() == false
            service.goPanelWithCheckAndTip(activity, DeviceIdUtils.getGroupId(id), isAdmin)
        } else {
            service.goPanelWithCheckAndTip(activity, devId ?: DeviceIdUtils.getDevId(id), extras ?: Bundle())
        }
    }
}
