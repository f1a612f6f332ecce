/*
 * Runs Matter device discovery through the activator kit and forwards each device found to the
 * inherited observer. If the kit returns no activator, both start and stop do nothing. An error
 * reported by the listener stops discovery from inside the callback.
 */
package unnamed

import com.calverex.sdk.matter.activator.IDynamicDiscoveryListener
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.sdk.bean.ThingMatterDiscovery

class MatterDiscoveryController : MatterDiscoveryBase() {

    /**
     * Fetched once when the controller is constructed; it may be null.
     */
    private val matterActivator: IMatterDiscoveryActivator? =
        ThingActivatorDeviceCoreKit.getMatterDiscoverInstance()

    override fun startDiscovery() {
        LogUtil.info("matter startDiscovery")
        matterActivator?.startDiscovery(object : IDynamicDiscoveryListener {

            override fun onError(errorCode: String?, errorMsg: String?) {
                LogUtil.error("matter onError : $errorCode , $errorMsg")
                matterActivator?.stopDiscovery()
            }

            override fun onFound(discovery: ThingMatterDiscovery?) {
                LogUtil.info("matter onFound + $discovery")
                // A null discovery is dropped rather than forwarded to the observer.
                discovery?.let {
                    observer.onDiscovered(it)
                }
            }
        })
    }

    override fun stopDiscovery2() {
        matterActivator?.stopDiscovery()
    }
}
