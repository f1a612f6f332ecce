package com.calverex.smart.device.list.block

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.BaseLogicBlock
import unnamed.ActivityStack
import unnamed.Router

/** The home's "add device" entry (block home_go_to_add_device): opens device pairing, route config_device. */
class AddDeviceBlock(lifecycleOwner: LifecycleOwner) :
    BaseLogicBlock(lifecycleOwner, "home_go_to_add_device") {

    override fun run(bundle: Bundle?) {
        val activity = ActivityStack.getTopActivity() ?: return
        Router.open(Router.build(activity, "config_device", bundle))
    }
}
