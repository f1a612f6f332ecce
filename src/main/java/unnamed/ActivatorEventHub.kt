/*
 * Keeps one app-wide list of IThingDeviceActiveListener callbacks and passes each device-added,
 * open-panel and room-update event to every listener in the order they were added. Callers
 * register and unregister through addListener and removeListener. The singleton keeps each
 * listener until it is removed. The notify loops walk the ArrayList directly, so a callback must
 * not add or remove listeners while it runs; changing the list mid-loop throws
 * ConcurrentModificationException. onActivePageStart is separate from the listeners: it starts
 * page timing and then opens the pairing route.
 */
package unnamed

import android.app.Activity
import android.os.Bundle

import com.calverex.smart.activator.plug.mesosphere.api.IThingDeviceActiveListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.homepage.exposure.api.AbsPageCountService

/**
 * 监听设备配网添加完成结果
 *
 */
object ActivatorEventHub {
    /**
     * Duplicates are allowed. A listener added twice is notified twice, and removeListener drops
     * only its first occurrence.
     */
    private var listeners: MutableList<IThingDeviceActiveListener> = ArrayList()

    /**
     * Looked up once, when the object is first used. The nullable cast means a missing service
     * leaves this null, and processStart is then skipped.
     */
    private val pageCountService = ServiceManager.getInstance()
        .findService(AbsPageCountService::class.java.getName()) as AbsPageCountService?

    fun notifyDevicesAdded(devIds: List<String>?) {
        if (listeners.isNotEmpty()) {
            L.i("thingActivator_", "activeDeviceSuccess listener size = " + listeners.size)
            for (activeListener in listeners) {
                activeListener.onDevicesAdd(devIds)
            }
        }
    }

    fun addListener(callBack: IThingDeviceActiveListener) {
        if (listeners.isEmpty()) {
            listeners = ArrayList()
        }
        listeners.add(callBack)
    }

    fun notifyOpenDevicePanel(devId: String?) {
        if (listeners.isNotEmpty()) {
            for (listener in listeners) {
                listener.onOpenDevicePanel(devId)
            }
        }
    }

    fun notifyRoomDataUpdate() {
        if (listeners.isNotEmpty()) {
            for (listener in listeners) {
                listener.onRoomDataUpdate()
            }
        }
    }

    fun removeListener(callBack: IThingDeviceActiveListener) {
        if (listeners.isNotEmpty()) {
            listeners.remove(callBack)
        }
    }

    /**
     * Records the start of the pairing page and opens the "config_device" route.
     */
    fun onActivePageStart(activity: Activity, bundle: Bundle?) {
        val pageTag = "active_page_start_click"
        StringBuilder().append(pageTag).append(" = ").append(System.currentTimeMillis())
        // Timing starts before the route opens, so the start mark comes before the new page.
        pageCountService?.processStart(pageTag)
        Router.open(Router.buildUrl(activity, "config_device", bundle))
    }
}
