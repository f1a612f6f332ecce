/*
 * Passes the network-availability check straight through to ThingNetworkUtils.
 */
package unnamed

import com.calverex.smart.base.utils.ThingNetworkUtils

object NetworkStatusHelper {

    fun isNetworkAvailable(): Boolean {
        return ThingNetworkUtils.isNetworkAvailable()
    }
}
