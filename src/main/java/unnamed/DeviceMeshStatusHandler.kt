/*
 * Starts batch status queries for home list items on a dedicated looper thread. handleDevice and
 * handleDevices log, then post work to the handler. The posted work fills a BatchQuery list
 * through queryStatus and passes it to the batch manager only when the list is non-empty.
 * handleDevices first clears every pending message, so a newer full list replaces queued work.
 */
package unnamed

import android.os.Handler
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IBatchExecutionManager
import com.calverex.smart.sdk.bean.BatchQuery

class DeviceMeshStatusHandler {

    private val batchManager: IBatchExecutionManager by lazy {
        PluginManager.service<IThingDevicePlugin>(IThingDevicePlugin::class.java)
            .batchExecutionManager
    }

    private val handler: Handler by lazy {
        Handler(ThreadPools.looper("diy_home_mesh_status_handler"))
    }

    private fun queryDevice(item: HomeItemUIBean) {
        queryData { data ->
            queryStatus(item, data)
        }
    }

    private fun queryDevices(items: List<HomeItemUIBean>) {
        queryData { data ->
            items.forEach {
                queryStatus(it, data)
            }
        }
    }

    /**
     * Builds a fresh list on each call; if block adds nothing, no batch query is started and
     * nothing is logged.
     */
    private fun queryData(block: (ArrayList<BatchQuery>) -> Unit) {
        val dataList = arrayListOf<BatchQuery>()
        block.invoke(dataList)
        if (dataList.isNotEmpty()) {
            logHome("DiyHomeMeshStatusHandler start batch query size:${dataList.size}")
            batchManager.startBatchQuery(dataList, false)
        }
    }

    fun handleDevice(item: HomeItemUIBean) {
        logHome("DiyHomeMeshStatusHandler start for devId:${item.id} devName:${item.title}")
        handler.post {
            queryDevice(item)
        }
    }

    fun handleDevices(list: List<HomeItemUIBean>) {
        logHome("DiyHomeMeshStatusHandler start for size:${list.size}")
        // Passing null drops all queued callbacks, including single-device posts from handleDevice
        // that have not run yet.
        handler.removeCallbacksAndMessages(null)
        handler.post {
            queryDevices(list)
        }
    }
}
