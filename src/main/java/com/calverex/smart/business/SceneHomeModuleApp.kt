/*
 * Routes the target string "sceneHome" to SceneHomeActivity by starting it from the given context;
 * other targets, the bundle and requestCode are ignored.
 */
package com.calverex.smart.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.UrlRouter

@ThingRouter
class SceneHomeModuleApp : UrlRouter() {
    override fun route(context: Context, target: String?, bundle: Bundle?, requestCode: Int) {
        if (target == "sceneHome") {
            context.startActivity(Intent(context, SceneHomeActivity::class.java))
        }
    }
}
