package unnamed

import com.calverex.smart.scene.business.service.SceneEnergyService
import com.calverex.smart.scene.business.service.SceneLogService

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.scene.business.service.SceneConditionService
import com.calverex.smart.scene.business.service.SceneConstructService
import com.calverex.smart.scene.business.service.SceneRecommendService

/** Looks up the services other modules route to; null when a service is not registered. */
object RouterHub {

    @JvmStatic
    fun getSceneRecommendService(): SceneRecommendService? = serviceOf<SceneRecommendService>()

    /** The scene's action pages (the light scene's delay action edit). */
    @JvmStatic
    fun getActionService(): com.calverex.smart.scene.business.service.SceneActionService? = serviceOf()

    /** The scene's device pages (the light scene's device action edit). */
    @JvmStatic
    fun getDeviceService(): com.calverex.smart.scene.business.service.SceneDeviceService? = serviceOf()

    @JvmStatic
    fun getSceneEnergyService(): SceneEnergyService? = serviceOf<SceneEnergyService>()

    @JvmStatic
    fun sceneLogService(): SceneLogService? = serviceOf<SceneLogService>()

    @JvmStatic
    fun sceneConditionService(): SceneConditionService? = serviceOf<SceneConditionService>()

    @JvmStatic
    fun rnRouterService(): RNRouterService? = serviceOf<RNRouterService>()

    @JvmStatic
    fun sceneRnRouterService(): SceneRNRouterService? = serviceOf<SceneRNRouterService>()

    @JvmStatic
    fun getRNRouterService(): RNRouterService? = rnRouterService()

    @JvmStatic
    fun getSceneRNRouterService(): SceneRNRouterService? = sceneRnRouterService()

    /** The scene editor's opener. */
    @JvmStatic
    fun sceneConstructService(): SceneConstructService? = serviceOf<SceneConstructService>()

    @JvmStatic
    fun constructService(): SceneConstructService? = sceneConstructService()
}
