/*
 * Builds the scene dashboard view model by looking up SceneHomeService by class name in the
 * ServiceManager and letting that service create it.
 */
package com.calverex.smart.scene.home.service

import android.content.Context
import androidx.fragment.app.Fragment
import com.calverex.smart.scene.business.dpc.AbsSceneDashboardModelService
import com.calverex.smart.scene.business.dpc.ISceneDashboadViewModel
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ServiceManager

@ThingService
class SceneDashboardModelService : AbsSceneDashboardModelService() {

    override fun createViewModel(
        mFragment: Fragment,
        mContext: Context
    ): ISceneDashboadViewModel? {

        // The result is cast to a nullable type and called through a safe call, so a missing
        // service makes this return null instead of throwing.
        val sceneHomeService =
            ServiceManager.getInstance().findService(SceneHomeService::class.java.name) as SceneHomeService?

        return sceneHomeService?.createDashboardViewModel(mFragment, mContext)
    }
}
