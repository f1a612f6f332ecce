/*
 * Receives device node results and, on the main thread, merges each node's device id and control
 * value into the repository's node map. It then asks the fabric manager wrapper to refresh the
 * devices listed in tpMatter. Errors are only logged.
 */
package unnamed

import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceNodeBean

class MatterNodeCallback(
    private val repository: MatterDeviceRepository,
    private val tpMatter: List<String>,
) : IThingDataCallback<ArrayList<DeviceNodeBean>> {
    override fun onSuccess(
        nodes: ArrayList<DeviceNodeBean>,
    ) {
        MainThreadPoster.post {
            updateNodeCache(nodes, this)
        }
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        logInfo("MatterDeviceRepository => get node info error: $errorMessage")
    }

    companion object {
        private fun updateNodeCache(
            nodes: ArrayList<DeviceNodeBean>,
            callback: MatterNodeCallback,
        ) {
            logInfo("MatterDeviceRepository => get node info: $nodes")
            // An empty result leaves the map untouched and triggers no refresh.
            if (nodes.isNotEmpty()) {
                val nodeSwitchMap = callback.repository.nodes
                // An existing entry with the same device id is overwritten, and if the result
                // repeats an id, the last node wins.
                nodeSwitchMap.putAll(nodes.associate { it.devId to it.control })
                callback.repository.fabricManagerWrapper.refreshDevices(callback.tpMatter)
            }
        }
    }

}
