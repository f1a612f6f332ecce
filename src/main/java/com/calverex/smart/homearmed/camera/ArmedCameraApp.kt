/*
 * Router that maps a target string to an activity class and starts that activity with the given
 * bundle as its extras. A target missing from the table is ignored without any error. The only
 * registered target is "activity_camera_list", which maps to CameraListActivity.
 */
package com.calverex.smart.homearmed.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.homearmed.camera.ui.CameraListActivity
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.UrlRouter

@ThingRouter
class ArmedCameraApp : UrlRouter() {

    override fun route(
      context: Context,
      target: String,
      bundle: Bundle,
      requestCode: Int
    ) {
        if (!routeTable.containsKey(target)) return
        val clz = routeTable[target]
        val intent = Intent(context, clz)
        intent.putExtras(bundle)
        // For example, a requestCode of 0, or a context that is not an Activity, starts the
        // activity without asking for a result.
        if (requestCode > 0 && context is Activity) {
            context.startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
    }

    companion object {

        private val routeTable: MutableMap<String, Class<*>> = HashMap<String, Class<*>>().apply {
            put("activity_camera_list", CameraListActivity::class.java)
        }
    }
}
