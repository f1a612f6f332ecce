/*
 * Turns a login event into a DIY-home data request. invokeEvent reacts only to "global_user_event"
 * whose bundle has login set to true, and then calls fetchDiyHomeData. That method sends the
 * request only in the main process and only while the settings are enabled, and it hands the
 * result to a new ResultHandler. route is left empty.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome.pipeline

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.start.LauncherApplicationAgent
import unnamed.BusinessRequests
import unnamed.UrlRouter

class DiyHomeModeEvent : UrlRouter() {

    override fun invokeEvent(eventName: String?, bundle: Bundle?) {
        // A null bundle, or one without the "login" key, skips the request, because getBoolean
        // returns false by default.
        if (TextUtils.equals("global_user_event", eventName) && bundle != null && bundle.getBoolean("login")) {
            fetchDiyHomeData()
        }
    }

    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {

    }


    private fun fetchDiyHomeData() {
        if (LauncherApplicationAgent.getInstance().isMainProcess() && BusinessRequests.settings.isEnabled()) {
            L.i("DiyHomeModeEvent", "DiyHomeModeEvent run")
            BusinessRequests.getInstance().requestDiyHomeData(ResultHandler())
        }
    }
}
