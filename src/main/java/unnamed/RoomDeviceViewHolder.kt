/*
 * Binds a room device item to the card view that is the first child of the item view. Two click
 * callbacks on the card's UI config forward switch and quick-dp interactions to a ClickDispatcher.
 * The item's UI bean is then passed through the device-list service's convert logic to fill that
 * same config. When the item becomes visible, the dispatcher gets the adapter position. The config
 * and the dispatcher are each created lazily, once per holder.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.api.InteractionType
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.iternal.IRoomDevicesViewModel
import com.calverex.smart.space.api.listener.IItemViewVisibleListener
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCard

/** Compile-only: nothing in the build creates this holder. */
private class RoomDeviceViewHolder(itemView: View, viewModel: IRoomDevicesViewModel?) :
    BaseRoomViewHolder<RoomDeviceItemBean>(itemView, viewModel), IItemViewVisibleListener {
    /**
     * Resolved on first use and kept for the holder's lifetime. The !! means a missing
     * AbsDeviceListService throws at that point.
     */
    private val config by lazy {
        serviceOf(AbsDeviceListService::class)!!.O1()
    }
    private val presenter by lazy {
        ClickDispatcher()
    }

    override fun bind(data: RoomDeviceItemBean) {
        val deviceCard = itemView as ViewGroup
        // Assumes the item view is a ViewGroup whose first child implements IHomeDeviceCard; any
        // other layout throws ClassCastException here.
        val cardView = deviceCard.getChildAt(0) as IHomeDeviceCard
        val cardUiBean = cardView.uiConfig
        cardUiBean.apply {
            // The callbacks read bindingAdapterPosition at click time, not at bind time. A missing
            // view model, UI bean, device service, or switch dp parser for the clipped id ends the
            // click silently.
            setSwitchViewClickCallback {
                val model = viewModel ?: return@setSwitchViewClickCallback
                val itemBean = data.uiBean ?: return@setSwitchViewClickCallback
                val service = serviceOf(AbsDeviceService::class) ?: return@setSwitchViewClickCallback
                val switchDp = service.getDeviceDpParser(itemBean.id.clipDeviceOrGroupId())?.switchDp
                    ?: return@setSwitchViewClickCallback
                // Passes the number of switch dps the parser reports for this device, together
                // with the view model's room id.
                presenter.onInteraction(
                    bindingAdapterPosition,
                    data,
                    model.roomId,
                    model,
                    InteractionType.CLICK_SWITCH,
                    switchDp.getSwitchDps().size,
                    null
                )
            }
            // Uses the same guards as the switch callback; only the interaction type differs.
            setFunctionArrowViewClickCallback {
                val model = viewModel ?: return@setFunctionArrowViewClickCallback
                val itemBean = data.uiBean ?: return@setFunctionArrowViewClickCallback
                val service = serviceOf(AbsDeviceService::class) ?: return@setFunctionArrowViewClickCallback
                val switchDp = service.getDeviceDpParser(itemBean.id.clipDeviceOrGroupId())?.switchDp
                    ?: return@setFunctionArrowViewClickCallback
                presenter.onInteraction(
                    bindingAdapterPosition, data, model.roomId,
                    model,
                    InteractionType.SHOW_QUICK_DP,
                    switchDp.getSwitchDps().size,
                    null
                )
            }
        }
        // Conversion runs after both callbacks are set and works on the same cardUiBean object. It
        // is skipped when the UI bean is null.
        data.uiBean?.let { itemBean ->
            config.convertLogic.convert(
                itemBean, cardUiBean,
                null, config.deviceListController
            )
        }
    }

    override fun onItemViewVisible(show: Boolean) {
        // Only the becoming-visible transition is forwarded, and only when a view model is
        // present.
        if (!show) return
        val viewModel = viewModel ?: return
        presenter.onItemVisible(bindingAdapterPosition, bindingAdapter, viewModel)
    }
}
