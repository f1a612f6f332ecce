/*
 * Routes camera quick-operation items to a fixed set of handlers and passes setup and teardown
 * calls on to every registered handler. Call addOperas first: until then the list is empty and
 * every other method does nothing. Item dispatch picks the first handler whose isSupport accepts
 * the item, so the registration order in addOperas decides which handler wins when several accept
 * it. Binding calls (camera, device id, handler) are not remembered here; they reach only the
 * handlers already in the list.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.homearmed.camera.api.ICameraQuickOpera
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager

class CameraQuickOperaManager {
    /**
     * Filled only by addOperas; calling it again appends a second set of handlers rather than
     * replacing the first.
     */
    private val operaList: ArrayList<ICameraQuickOpera> = ArrayList()

    fun addOperas(context: Context) {
        operaList.addAll(
            arrayListOf(
                PrivacyQuickOperaHandler(context),
                PlaybackQuickOperaHandler(context),
                AlarmQuickOperaHandler(context),
                DpQuickOperaHandler(context),
                RecordQuickOperaHandler(context),
                CameraQuickOperaHandler(context),
                TalkQuickOperaHandler(context),
            )
        )
    }

    /**
     * Forwards the detach to each handler in registration order.
     */
    fun detachAll() {
        operaList.forEach { opera ->
            opera.onDetachedFromWindow()
        }
    }

    fun operate(quickOperaItem: CameraQuickOperaItem, cameraBean: HomeCameraBean?) {
        // No matching handler means the item is silently ignored; the third argument passed to
        // operate is always null.
        val opera = operaList.firstOrNull { it.isSupport(quickOperaItem) }
        opera?.operate(
            quickOperaItem,
            cameraBean,
            null
        )
    }

    /**
     * Handlers added after this call never receive this camera manager.
     */
    fun bindCamera(camera: HomeCameraManager) {
        operaList.forEach { opera ->
            opera.bindCameraManager(camera)
        }
    }

    fun notifyDevIdChanged(devId: String) {
        operaList.forEach { opera ->
            opera.setDevId(devId)
        }
    }

    fun bindHandler(handler: SafeHandler?) {
        operaList.forEach { opera ->
            opera.setHandler(handler)
        }
    }

    /**
     * Same first-match lookup as operate, but refreshes the item's value instead of performing it.
     */
    fun handleOperaItem(operaItem: CameraQuickOperaItem) {
        val opera = operaList.firstOrNull { it.isSupport(operaItem) }
        opera?.refreshItemValue(operaItem)
    }

    /**
     * Each item is matched on its own, so items with no supporting handler are skipped without
     * affecting the others.
     */
    fun handleOperaItems(quickOperaItemList: MutableList<CameraQuickOperaItem>) {
        quickOperaItemList.forEach { quickOperaItem ->
            val opera = operaList.firstOrNull { it.isSupport(quickOperaItem) }
            opera?.refreshItemValue(quickOperaItem)
        }
    }


}
