package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.scene.business.service.SceneRecommendService

/** Looks up the services other modules route to; null when a service is not registered. */
object RouterHub {

    @JvmStatic
    fun getSceneRecommendService(): SceneRecommendService? = serviceOf<SceneRecommendService>()
}
