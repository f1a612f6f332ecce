package com.calverex.smart.luncherwidget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import unnamed.IntentKeys
import unnamed.LogUtil
import unnamed.Router
import unnamed.WidgetDataManager
import unnamed.WidgetIdProvider
import unnamed.WidgetIntentKeys
import unnamed.startDeviceControlJob
import unnamed.updateWidgets

/**
 * The launcher widget that lists the current home's devices: draws them on each update and on
 * the app's "update grid" broadcast, opens the home on a tap outside the rows, and hands a row's
 * tap (switch the device on or off) to the device control job.
 */
class DeviceWidgetProvider : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        WidgetDataManager.initData("widget enabled")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgets(appWidgetIds, context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            WidgetIntentKeys.WIDGET_UI_UPDATE_GRID -> updateWidgets(WidgetIdProvider.getWidgetIds(), context)
            WidgetIntentKeys.clickAction -> Router.open(context, "home")
            WidgetIntentKeys.templateAction -> {
                LogUtil.log("widget row tapped: ${intent.getStringExtra(IntentKeys.KEY_DEVICE_ID)}")
                startDeviceControlJob(intent)
            }
        }
    }
}
