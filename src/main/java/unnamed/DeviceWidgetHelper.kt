/*
 * Builds and pushes the launcher widget's RemoteViews, showing one of three panels: the device
 * list, a tip, or a loading view. updateWidgets runs on WidgetTaskExecutor and picks the panel
 * from login state and whether the device list is empty. refreshWidgets shows loading and showTip
 * shows a message. Each path first builds a fresh RemoteViews with theme colours, click broadcasts
 * to DeviceWidgetProvider and a list adapter backed by DeviceWidgetService, then hides the other
 * panels.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.calverex.smart.base.R.string
import com.calverex.smart.luncherwidget.R
import com.calverex.smart.luncherwidget.provider.DeviceWidgetProvider
import com.calverex.smart.luncherwidget.service.DeviceWidgetService
import com.calverex.smart.theme.ThingTheme

// On Android 12+ the PendingIntent also gets FLAG_MUTABLE (0x2000000)
private fun addMutableFlag(flags: Int): Int =
    if (Build.VERSION.SDK_INT >= 31) flags or 0x2000000 else flags

/**
 * isBackup only switches between the backup and regular layout; both get the same colours, intents
 * and adapter, so both layouts must contain every id set here.
 */
private fun updateWidgetRemoteViews(context: Context, isBackup: Boolean): RemoteViews {
    val remoteViews = RemoteViews(
        context.packageName,
        if (isBackup) R.layout.backupLayout else R.layout.widgetLayout
    )
    remoteViews.setInt(R.id.root, "setBackgroundColor", ThingTheme.b1)
    remoteViews.setInt(R.id.secondaryBackground, "setBackgroundColor", ThingTheme.b2)
    remoteViews.setInt(R.id.footer, "setBackgroundColor", ThingTheme.B2().n7)
    remoteViews.setInt(R.id.listView, "setBackgroundColor", ThingTheme.b1)
    remoteViews.setInt(R.id.tipContainer, "setBackgroundColor", ThingTheme.b1)
    remoteViews.setTextColor(R.id.timeText, ThingTheme.B2().n1)
    remoteViews.setTextColor(R.id.titleText, ThingTheme.B2().n1)
    remoteViews.setTextColor(R.id.subtitleText, ThingTheme.B2().n1)
    remoteViews.setTextColor(R.id.tipText, ThingTheme.B1().n2)

    // Both broadcasts use request code 0, but their Intents differ in action, so the system keeps
    // them as two separate PendingIntents rather than one replacing the other.
    var intent = Intent(WidgetIntentKeys.clickAction)
    intent.setClass(context, DeviceWidgetProvider::class.java)
    var pendingIntent = PendingIntent.getBroadcast(
        context, 0, intent,
        addMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
    )
    remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent)

    intent = Intent(WidgetIntentKeys.templateAction)
    intent.setClass(context, DeviceWidgetProvider::class.java)
    pendingIntent = PendingIntent.getBroadcast(
        context, 0, intent,
        addMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
    )
    // The template is merged with each row's fill-in intent, which is why the mutable flag matters
    // on Android 12+.
    remoteViews.setPendingIntentTemplate(R.id.listView, pendingIntent)
    val service = Intent(context, DeviceWidgetService::class.java)
    remoteViews.setRemoteAdapter(R.id.listView, service)
    return remoteViews
}

/**
 * Example: passing R.id.loadingView makes the loading view VISIBLE and sets listView and
 * tipContainer to GONE; an id other than these three hides all of them.
 */
private fun showOnlyView(rv: RemoteViews, view: Int) {
    setVisibilityFor(rv, R.id.listView, view)
    setVisibilityFor(rv, R.id.tipContainer, view)
    setVisibilityFor(rv, R.id.loadingView, view)
}

private fun setVisibilityFor(rv: RemoteViews, vId: Int, targetId: Int) {
    if (vId == targetId)
        rv.setViewVisibility(vId, View.VISIBLE)
    else
        rv.setViewVisibility(vId, View.GONE)
}

fun updateWidgets(ids: IntArray?, context: Context, isBackup: Boolean = false) {
    WidgetTaskExecutor.execute {
        try {
            // Login is checked before the device list, so a logged-out user sees the not-login tip
            // even when data exists; any exception is only logged, since this runs inside the
            // executor task.
            if (!AppContextProvider.isLogin) {
                // show tip
                LogUtil.recordInterestedInfoToFile("show tip: not login")
                showTip(context, string.notLoginTip)
            } else if (WidgetDataManager.isDeviceListEmpty()) {
                // show tip: no device
                LogUtil.recordInterestedInfoToFile("show tip: no device")
                showTip(context, string.noDeviceTip)
            } else {
                LogUtil.recordInterestedInfoToFile("show data: widget data")
                var remoteViews: RemoteViews
                val gm = AppWidgetManager.getInstance(context)
                if (gm != null) {
                    LogUtil.recordInterestedInfoToFile("show data: start updating --- ${ids?.contentToString()}")
                    remoteViews = updateWidgetRemoteViews(context, isBackup)
                    showOnlyView(remoteViews, R.id.listView)
                    // updateAppWidget attaches the adapter before notifyAppWidgetViewDataChanged
                    // asks the list to reload, and refreshData runs in between so the reload comes
                    // after it.
                    gm.updateAppWidget(ids, remoteViews)
                    WidgetDataManager.refreshData()
                    gm.notifyAppWidgetViewDataChanged(ids, R.id.listView)
                }
            }
        } catch (e: Exception) {
            LogUtil.recordError(e.localizedMessage ?: "unknown error")
        }
    }
}

/**
 * Runs on the caller's thread, unlike updateWidgets, and targets all ids from WidgetIdProvider.
 */
fun refreshWidgets(context: Context, isBackup: Boolean = false) {
    val gm = AppWidgetManager.getInstance(context)
    if (gm != null) {
        val ids = WidgetIdProvider.getWidgetIds()
        val remoteViews = updateWidgetRemoteViews(context, isBackup)
        showOnlyView(remoteViews, R.id.loadingView)
        gm.updateAppWidget(ids, remoteViews)
    }
}

/**
 * updateWidgets calls this with the default isBackup, so tips shown from there always use the
 * regular layout.
 */
fun showTip(context: Context, tip: Int, isBackup: Boolean = false) {
    val gm = AppWidgetManager.getInstance(context)
    if (gm != null) {
        val ids = WidgetIdProvider.getWidgetIds()
        val remoteViews = updateWidgetRemoteViews(context, isBackup)
        showOnlyView(remoteViews, R.id.tipContainer)
        remoteViews.setTextViewText(R.id.tipText, context.getString(tip))
        gm.updateAppWidget(ids, remoteViews)
    }
}
