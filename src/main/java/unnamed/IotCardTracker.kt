package unnamed

import com.calverex.smart.statapi.StatService

/** The IoT card recharge's events (step "1": the card was bound), with the device's product, through the statistics service. */
object IotCardTracker {
    @JvmStatic
    fun track(step: String, productId: String?) {
        (ServiceManager.getInstance().findService(StatService::class.java.name) as StatService?)
            ?.event("iot_card_recharge_step", hashMapOf<String, Any?>("step" to step, "pid" to productId))
    }
}
