package unnamed

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean

/** Records what the user did with a device card (its actions, a recommended scene's click) in the log. */
class DeviceCardEventTracker private constructor() {

    fun markAction(id: String?, action: String, extra: String?) {
        LogUtil.logInfo("DeviceCardEventTracker => $id $action $extra")
    }

    private var exposed: Int? = null

    /** Starts counting the cards of the room page at index as seen, as they show in the list. */
    fun startExposure(index: Int, recyclerView: androidx.recyclerview.widget.RecyclerView) {
        exposed = index
        LogUtil.logInfo("DeviceCardEventTracker => expose page $index, ${recyclerView.childCount} cards shown")
    }

    fun stopExposure() {
        exposed?.let { LogUtil.logInfo("DeviceCardEventTracker => stop exposing page $it") }
        exposed = null
    }

    fun markSceneClick(bean: HomeItemUIBean) {
        markAction(bean.id, "scene_click", bean.sceneRecommendUIBean?.sceneId)
    }

    companion object {
        private val instance = DeviceCardEventTracker()

        @JvmStatic
        fun getInstance(): DeviceCardEventTracker = instance
    }
}
