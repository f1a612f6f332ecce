package unnamed

import android.text.TextUtils

/** The gateway a pairing run pairs sub-devices through: usable when none is needed or it is online. */
class GatewayStore private constructor() {

    fun isAvailable(): Boolean {
        val gwId = ActivatorSdk.instance.gwId
        if (TextUtils.isEmpty(gwId)) return true
        return GatewayListUtil.currentGatewayList().any { it.devId == gwId && it.isOnline }
    }

    companion object {
        @JvmStatic
        val instance = GatewayStore()
    }
}
