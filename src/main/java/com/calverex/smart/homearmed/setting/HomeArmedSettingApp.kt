/*
 * Routes settings page names to their activities. route looks up the target in a fixed table,
 * copies the bundle into an explicit intent and starts the activity, asking for a result only when
 * it can. Unknown targets are ignored silently.
 */
package com.calverex.smart.homearmed.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.homearmed.setting.ui.HomeSettingActivity
import com.calverex.smart.homearmed.setting.ui.SecurityManageActivity
import com.calverex.smart.homearmed.setting.ui.notify.DonotDisturbActivity
import com.calverex.smart.homearmed.setting.ui.notify.NotifySettingActivity
import com.calverex.smart.homearmed.setting.ui.notify.PushConfigActivity
import com.calverex.smart.homearmed.setting.ui.recording.RecordingCameraListActivty
import com.calverex.smart.homearmed.setting.ui.recording.RecordingEventActivity
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.UrlRouter

@ThingRouter()
class HomeArmedSettingApp : UrlRouter() {

    companion object {
        /**
         * Built once in the companion, so the table is shared by every router instance; adding a
         * page means adding an entry here.
         */
        private val routeTable = hashMapOf<String,Class<*>>().apply {
            put("securityManage", SecurityManageActivity::class.java)
            put("securityNotifySetting", NotifySettingActivity::class.java)
            put("securityPushConfig", PushConfigActivity::class.java)
            put("securityDonotDisturb", DonotDisturbActivity::class.java)
            put("securityRecordingEvent", RecordingEventActivity::class.java)
            put("securityRecordingCameraList", RecordingCameraListActivty::class.java)
            put("homeSetting", HomeSettingActivity::class.java)
        }
    }

    override fun route(context: Context, target: String, bundle: Bundle, requestCode: Int) {
        if (routeTable.containsKey(target)) {
            val clazz = routeTable[target]
            // The key check above guarantees a non-null class, because every value put in the
            // table is non-null.
            val intent = Intent(context, clazz!!)
            intent.putExtras(bundle)
            // A result is requested only with a positive code and an Activity context. For
            // example, requestCode 5 from a non-Activity context falls back to a plain start, and
            // no result comes back.
            if (requestCode > 0 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
