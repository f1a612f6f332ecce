package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.light.scene.api.AbsLightSceneExecuteService
import com.calverex.smart.light.scene.api.LightSceneExecuteApi
import com.calverex.smart.light.scene.core.data.LightSceneDataManager
import com.calverex.smart.light.scene.core.execute.LightSceneExecutor

/** The light scene pages' working copy of scenes: here, the values a room's dimming scene sends to its lights. */
class SceneCacheManager private constructor() {

    /**
     * Sends values (data points by code) to the devices the room's scene acts on, each device the data points its
     * schema has; a scene not held (neither among the room's dimming scenes nor fetched) sends nothing. The dimming
     * panel passes no callback: each device's result is only counted, as a phone run's are.
     */
    fun applySceneData(sceneCode: String?, dps: HashMap<String, Any>, roomId: String?, callback: Any?) {
        val data = LightSceneDataManager.getInstance()
        val scene = roomId?.let { data.getRoomById(it) }?.dimmingSceneList?.firstOrNull { it.code == sceneCode }
            ?: data.detailsByCode[sceneCode] ?: return
        scene.actions.orEmpty().mapNotNull { DeviceCacheManager.getDevice(it.entityId) }.forEach { device ->
            val converted = DpCodeConverter.convert(LightSceneExecutor.buildDpMap(device, dps), device.schemaMap)
            LightSceneExecutor.publishDpCodes(device, converted)
        }
    }

    companion object {
        private val INSTANCE = SceneCacheManager()

        @JvmStatic
        fun getInstance(): SceneCacheManager = INSTANCE

        /** The registered light scene execute service: its music callbacks and the phone's execution release. */
        @JvmStatic
        fun getExecuteApi(): LightSceneExecuteApi = serviceOf<AbsLightSceneExecuteService>()!!
    }
}
