/*
 * Handles a tap on a scene card by passing its id, with the source "home", to SceneHomeService,
 * using the device list controller's activity.
 */
package com.calverex.smart.home.adv.card

import android.view.View
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.scene.business.service.SceneHomeService

internal class SceneClickListener(private val id: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = serviceOf<AbsDeviceListService>()?.getDeviceListConfig()?.deviceListController?.activity
        // With no activity available, the tap is ignored.
        if (context != null) {
            serviceOf<SceneHomeService>()?.handleSceneClick(context, id, "home")
        }
    }

}
