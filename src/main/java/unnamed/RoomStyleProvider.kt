package unnamed

import com.calverex.smart.device.list.api.ui.IDeviceListStyleProvider
import com.calverex.smart.device.list.api.ui.IRoomStyleHandler

/**
 * Chooses a room page's card style: the empty style for a room without cards, else grid, or list
 * once the style is switched.
 */
class RoomStyleProvider(private val styleProvider: IDeviceListStyleProvider) {

    var isListStyle = false
        private set

    fun switchStyle() {
        isListStyle = !isListStyle
    }

    fun styleFor(count: Int): IRoomStyleHandler =
        if (count == 0) styleProvider.emptyStyle else styleProvider.getStyle(!isListStyle)

    /** The style a page leaves on a style switch; the page takes its new one on its next update. */
    fun applyStyle(leaving: IRoomStyleHandler) {
        logInfo("RoomStyleProvider => leave style ${leaving.name()}, list:$isListStyle")
    }
}
