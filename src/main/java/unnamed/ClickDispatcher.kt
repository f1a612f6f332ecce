package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.commonbiz.api.AbsDeviceService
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

    /**
     * A device card's switch or arrow (RoomDeviceViewHolder): [InteractionType.CLICK_SWITCH] turns all
     * its switches off when one is on, else on; [InteractionType.SHOW_QUICK_DP] runs the card's own
     * action (its panel), the plainest quick control. A card with no switch (count 0) does nothing.
     */
    fun onInteraction(
        position: Int,
        item: RoomDeviceItemBean,
        roomId: Long?,
        viewModel: IRoomDevicesViewModel,
        type: InteractionType,
        switchCount: Int,
        extras: Bundle?,
    ) {
        if (switchCount == 0) return
        when (type) {
            InteractionType.CLICK_SWITCH -> {
                val id = item.uiBean.id ?: return
                val service = serviceOf<AbsDeviceService>() ?: return
                val switchDp = service.getDeviceDpParser(id.clipDeviceOrGroupId())?.switchDp ?: return
                val dps = switchDp.getSwitchDps(switchDp.switchStatus != 1)
                if (DeviceIdUtils.isGroupId(id)) {
                    service.publishGroupDps(DeviceIdUtils.getGroupId(id), dps, null)
                } else {
                    service.publishDeviceDps(DeviceIdUtils.getDevId(id), dps, null)
                }
            }
            InteractionType.SHOW_QUICK_DP -> viewModel.onItemAction(position, item)
            else -> dispatch(position, item, roomId, viewModel, type, null, extras)
        }
    }

    /** A card scrolled into view (RoomDeviceViewHolder); no line tells what it reports, so nothing is. */
    @Suppress("UNUSED_PARAMETER")
    fun onItemVisible(position: Int, adapter: RecyclerView.Adapter<*>?, viewModel: IRoomDevicesViewModel) {
    }
}
