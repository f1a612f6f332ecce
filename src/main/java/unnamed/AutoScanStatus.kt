package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean

/** The auto scan's state, as the add-device home shows it. */
sealed class AutoScanStatus {
    object SearchingStateWaiting : AutoScanStatus()

    object SearchingStateScanning : AutoScanStatus()

    object SearchingStateFinished : AutoScanStatus()

    object SearchingStateCancelled : AutoScanStatus()

    object SearchingStateNoScanType : AutoScanStatus()

    /** A device was found (the scan goes on). */
    class SearchingStateDeviceFound(val result: ThingActivatorScanDeviceBean) : AutoScanStatus()

    /** The gateway can take no more sub-devices; data is the limit. */
    class SearchingStateOverLimit(val data: Int) : AutoScanStatus()
}
