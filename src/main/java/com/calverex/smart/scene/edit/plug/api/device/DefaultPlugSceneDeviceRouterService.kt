/*
 * Declares the calls that open the scene editor's device pages: the condition page, the device
 * chooser and the action page, plus closing the chooser. Each open call takes a context, an
 * optional result launcher and one argument bean from DeviceRouters, and each call answers with a
 * ContainerHolder of Boolean.
 */
package com.calverex.smart.scene.edit.plug.api.device

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceActionDetailRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceChooseRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceConditionDetailRouter
import unnamed.BaseService
import unnamed.ContainerHolder

/** The scene editor's device pages (the device chooser, a device's action and condition pages), registered as a service. */
abstract class DefaultPlugSceneDeviceRouterService : BaseService() {
    abstract fun openConditionDetail(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, param: DeviceConditionDetailRouter): ContainerHolder<Boolean>

    /**
     * The launcher may be null, and a null conditionType in the bean means an action is chosen.
     */
    abstract fun openDeviceChoose(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, param: DeviceChooseRouter): ContainerHolder<Boolean>

    /**
     * Takes no arguments; it pairs with openDeviceChoose.
     */
    abstract fun closeDeviceChoose(): ContainerHolder<Boolean>

    abstract fun openActionDetail(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, param: DeviceActionDetailRouter): ContainerHolder<Boolean>
}
