package unnamed

import com.calverex.smart.device.list.api.ui.IDeviceStyleManager

/** Switches the rooms' card style between grid and list and redraws the room shown. */
class StyleDelegate(
    private val roomAdapter: RoomAdapter,
    private val roomStyleHelper: RoomStyleProvider
) : IDeviceStyleManager {

    override fun switchStyle() {
        roomStyleHelper.switchStyle()
        roomAdapter.onRoomStyleChanged()
    }

    override fun isStyleSwitched(): Boolean = roomStyleHelper.isListStyle
}
