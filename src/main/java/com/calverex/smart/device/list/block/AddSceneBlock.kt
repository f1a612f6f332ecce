package com.calverex.smart.device.list.block

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.BaseLogicBlock
import unnamed.ActivityStack
import unnamed.Router

/** The home's "add scene" entry (block home_go_to_add_scene): opens scene creation, route thing_add_scene. */
class AddSceneBlock(lifecycleOwner: LifecycleOwner) :
    BaseLogicBlock(lifecycleOwner, "home_go_to_add_scene") {

    override fun run(bundle: Bundle?) {
        val activity = ActivityStack.getTopActivity() ?: return
        Router.open(Router.build(activity, "thing_add_scene", bundle))
    }
}
