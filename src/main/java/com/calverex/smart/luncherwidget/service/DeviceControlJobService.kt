package com.calverex.smart.luncherwidget.service

import android.content.Intent
import androidx.core.app.JobIntentService
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import unnamed.IntentKeys
import unnamed.LogUtil
import unnamed.WidgetDataManager
import unnamed.WidgetIntentKeys

/**
 * The launcher widget's background work: on a user event (login or logout) the widget's home is
 * loaded again; on a row's tap the device's switch (data point "1") is set to the state the row
 * asks for, when the device is online, and the list is then refreshed.
 */
class DeviceControlJobService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        if (intent.action == WidgetIntentKeys.ACTION_WIDGET) {
            if (intent.getStringExtra(WidgetIntentKeys.EXTRA_EVENT_TYPE) == WidgetIntentKeys.EVENT_TYPE_USER) {
                WidgetDataManager.initData("user event")
            }
            return
        }
        val devId = intent.getStringExtra(IntentKeys.KEY_DEVICE_ID) ?: return
        if (!intent.getBooleanExtra(IntentKeys.KEY_ONLINE, false)) {
            LogUtil.log("widget: device $devId offline, not switched")
            return
        }
        val state = intent.getBooleanExtra(IntentKeys.KEY_SWITCH_STATE, false)
        val dps = JSONObject().apply { put(SWITCH_DP, state) }.toJSONString()
        ThingHomeSdk.newDeviceInstance(devId).publishDps(dps, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                LogUtil.recordError("widget switch $devId failed: $code $error")
            }

            override fun onSuccess() {
                WidgetDataManager.refreshData()
            }
        })
    }

    private companion object {
        const val SWITCH_DP = "1"
    }
}
