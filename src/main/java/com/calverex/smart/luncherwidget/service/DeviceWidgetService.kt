package com.calverex.smart.luncherwidget.service

import android.content.Intent
import android.widget.RemoteViewsService
import unnamed.DeviceWidgetViewFactory

/** Gives the launcher widget's list its rows. */
class DeviceWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = DeviceWidgetViewFactory(applicationContext)
}
