/*
 * Sends the device detail page's events with the device's product id, device id and category
 * attached.
 */
package unnamed

import com.calverex.smart.sdk.bean.DeviceBean

/** The device detail page's click events, sent through the page's statistics service. */
object DeviceDetailEventTracker {
    @JvmStatic
    fun track(event: String, viewModel: DeviceDetailViewModel, deviceBean: DeviceBean?) {
        // With no device bean the event goes out with an empty map. Nothing is sent when the view
        // model has no statService.
        val values = HashMap<String, Any?>()
        deviceBean?.let {
            values["pid"] = it.productId
            values["devId"] = it.devId
            values["category"] = it.category
        }
        viewModel.statService?.event(event, values)
    }

    /**
     * trackEvent and trackClick both do exactly what track does.
     */
    @JvmStatic
    fun trackEvent(event: String, viewModel: DeviceDetailViewModel, deviceBean: DeviceBean?) = track(event, viewModel, deviceBean)

    @JvmStatic
    fun trackClick(event: String, viewModel: DeviceDetailViewModel, deviceBean: DeviceBean?) = track(event, viewModel, deviceBean)
}
