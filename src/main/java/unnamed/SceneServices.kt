package unnamed

import com.calverex.smart.scene.business.dpc.AbsSceneDashboardModelService
import com.calverex.smart.common.ktx.serviceOf

/** The scene part's services as the scene dashboard finds them. */
object SceneServices {
    fun dashboardService(): AbsSceneDashboardModelService? = serviceOf<AbsSceneDashboardModelService>()
}
