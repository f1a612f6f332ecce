/*
 * Resolves route target names to setting screens and launches the matching activity, forwarding
 * any extras; a null or unknown target starts nothing.
 */
package com.calverex.smart.personal.setting.plug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.personal.setting.plug.activity.DiyHomeModeActivity
import com.calverex.smart.personal.setting.plug.activity.SettingActivity
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.UrlRouter

@ThingRouter
class SettingApp : UrlRouter() {

    companion object {
        /**
         * Two names map to SettingActivity, so either route opens the same screen.
         */
        private val routeMap = mapOf(
            "setting" to SettingActivity::class.java,
            "thing_user_setting" to SettingActivity::class.java,
            "setting_diy_home_mode" to DiyHomeModeActivity::class.java
        )
    }

    override fun route(context: Context, target: String?, bundle: Bundle?, requestCode: Int) {
        routeMap[target]?.let {
            val intent = Intent(context, it)
            bundle?.let { extras -> intent.putExtras(extras) }
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context, and throws without it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
