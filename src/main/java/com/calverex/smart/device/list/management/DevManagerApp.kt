/*
 * Handles the "device_management" route by opening DevManagementActivity, copying six home and
 * room values from the incoming bundle into the launch intent; any other target is ignored.
 */
package com.calverex.smart.device.list.management

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.device.list.management.view.DevManagementActivity
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.ActivityNavigator
import unnamed.DeviceManagementLogger
import unnamed.UrlRouter

@ThingRouter
class DevManagerApp : UrlRouter() {
    /**
     * For this target, the context must be a non-null Activity and the bundle must be non-null, or
     * the !! or the cast throws.
     */
    override fun route(
        context: Context?,
        target: String?,
        bundle: Bundle?,
        requestCode: Int
    ) {
        if (TextUtils.equals(target, "device_management")) {
            DeviceManagementLogger.execute(context!!) {
                // Keys missing from the bundle arrive as Bundle defaults: 0 for both ids and the
                // style, false for isAddDiyHome, and null for the two strings.
                ActivityNavigator.startActivity(context as Activity, Intent(context, DevManagementActivity::class.java).apply {
                    putExtra("homeId", bundle!!.getLong("homeId"))
                    putExtra("roomId", bundle!!.getLong("roomId"))
                    putExtra("roomName", bundle.getString("roomName"))
                    putExtra("uiBeanId", bundle.getString("uiBeanId"))
                    putExtra("isAddDiyHome", bundle.getBoolean("isAddDiyHome"))
                    putExtra("style", bundle.getInt("style"))
                }, 0, false)
            }

        }
    }

    companion object
}
