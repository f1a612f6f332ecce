/*
 * Turns the removal API's report into view events for the items that removeDevices sent. Ids
 * reported to onRemoveFinished are read as failed, and every item not among them counts as
 * removed; item names are joined with commas for the failure text.
 */
package unnamed

import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/**
 * 删除设备结果回调
 */
internal class DeviceRemovedCallback(
    private val deviceRemovedList: List<DeviceItemUIBean>,
    private val viewModel: DeviceListViewModel
) : IDeviceRemovedResultCallback {

    override fun onRemoveFinished(devIds: List<DeviceRemovedBean>?) {
        DeviceManagementLogger.debug("failResult  :${devIds?.size}")
        val successList = ArrayList<DeviceItemUIBean>()
        val failList = ArrayList<DeviceItemUIBean>()

        // A null or empty report means every item was removed. Example: sending A, B and C and
        // getting back B's id yields failList [B] and successList [A, C].
        if (!devIds.isNullOrEmpty()) {
            for (item in deviceRemovedList) {
                val removeFailed = viewModel.containsRemovedDevice(item, devIds)
                if (removeFailed) {
                    failList.add(item)
                } else {
                    successList.add(item)
                }
            }
        } else {
            successList.addAll(deviceRemovedList)
        }

        // A mixed result sends both RemoveFailed and DevicesDeleted. Each one turns loading off.
        if (failList.isNotEmpty()) {
            // failList is non-empty here, so cutting the last character removes only the trailing
            // comma and leaves at least one name.
            val stringBuilder = StringBuilder()
            for (failItem in failList) {
                stringBuilder.append(failItem.name)
                stringBuilder.append(",")
            }
            viewModel.setLoading(MviLoadingState.Toggle(false))
            val failName = stringBuilder.substring(0, stringBuilder.length - 1)
            viewModel.sendEvent(DeviceListEvent.RemoveFailed(failName))
        }

        if (successList.isNotEmpty()) {
            viewModel.setLoading(MviLoadingState.Toggle(false))
            viewModel.sendEvent(DeviceListEvent.DevicesDeleted(successList))
        }
    }

    /**
     * Items whose ids are not reported are collected, and the event carries their joined names,
     * which is empty if every item was reported.
     */
    override fun onUnbindFailed(devIds: List<DeviceRemovedBean>?) {
        DeviceManagementLogger.debug("failUnboundResult  :${devIds?.size}")
        if (devIds.isNullOrEmpty()) return

        val successForNextStep = ArrayList<DeviceItemUIBean>()
        if (!devIds.isNullOrEmpty()) {
            for (item in deviceRemovedList) {
                val removeFailed = viewModel.containsRemovedDevice(item, devIds)
                if (!removeFailed) {
                    successForNextStep.add(item)
                }
            }
        }

        val stringBuilder = StringBuilder()
        for (successItem in successForNextStep) {
            stringBuilder.append(successItem.name)
            stringBuilder.append(",")
        }
        viewModel.setLoading(MviLoadingState.Toggle(true))
        val successName = stringBuilder.removeSuffix(",").toString()
        viewModel.sendEvent(DeviceListEvent.RemoveFailed(successName))
    }

    /**
     * The counts are only logged.
     */
    override fun onRemoveCounts(successCount: Int, failCount: Int) {
        DeviceManagementLogger.debug("removedCompleted:$successCount,$failCount")
    }
}
