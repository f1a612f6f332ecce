package unnamed


import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.map.AbsAmapService
import com.calverex.smart.map.AbsGoogleMapService
import com.calverex.smart.map.AbsHWmapService

/** What the scene editor knows of maps and the phone's location. */
object SceneStore {
    /** True when a map service (Google, Amap or Huawei maps) is registered in the app. */
    @JvmStatic
    fun hasMapService(): Boolean =
        serviceOf<AbsGoogleMapService>() != null || serviceOf<AbsAmapService>() != null || serviceOf<AbsHWmapService>() != null

    /** True when the phone's location service is on. */
    @JvmStatic
    fun isLocationReady(): Boolean = LocationManager.state.isEnabled()

    /** Hands the phone's last known position to the callback as (longitude, latitude); nothing when it has none. */
    @JvmStatic
    fun requestLocation(callback: (String, String) -> Unit) = LocationManager.fetchLocation(callback)

    /** A scene with conditions while a temporary (restricted) account is signed in: such an account does not change automations (its cards are dimmed). */
    @JvmStatic
    fun hasRestrictedCondition(conditions: List<com.calverex.smart.scene.model.condition.SceneCondition>?): Boolean =
        !conditions.isNullOrEmpty() && DeviceCapabilities.isRestricted(null)

    /** The scenes the app changed last (by id), as it last knows them. */
    private val changedScenes = java.util.concurrent.ConcurrentHashMap<String, com.calverex.smart.scene.model.NormalScene>()

    /** Keeps a scene as the app changed it (an automation switched); kept marks it saved in the cloud. */
    @JvmStatic
    fun updateScene(scene: com.calverex.smart.scene.model.NormalScene, kept: Boolean) {
        changedScenes[scene.id] = scene
    }

}
