package unnamed

/**
 * The device list's conversion of a device's data to its card. Set in the device list's config by DeviceInitializeService; its members come with the list
 * pages that ask for them (none in the build yet).
 */
class ConvertLogic {
    /**
     * A device's data onto its card: the card's title is the item's name. No line tells more; the
     * extra argument and the list's controller add nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun convert(
        item: com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean,
        card: com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCardUIBean,
        extra: Any?,
        controller: com.calverex.smart.device.list.api.ui.IDeviceListController?,
    ) {
        card.setName(item.name)
    }
}
