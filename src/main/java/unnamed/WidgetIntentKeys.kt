package unnamed

/**
 * The actions and extras of the launcher widget's broadcasts and device control jobs.
 */
object WidgetIntentKeys {
    /** A user event (login or logout) for the device control job. */
    const val ACTION_WIDGET = "com.calverex.smart.luncherwidget.ACTION_WIDGET"
    const val EXTRA_EVENT_TYPE = "widget_event_type"
    const val EVENT_TYPE_USER = "user"

    /** Asks the widget provider to draw the device grid again. */
    const val WIDGET_UI_UPDATE_GRID = "com.calverex.smart.luncherwidget.UPDATE_GRID"

    /** A tap on the widget outside its rows. */
    @JvmField
    val clickAction = "com.calverex.smart.luncherwidget.CLICK"

    /** A tap on a device row; the row fills in the device's extras. */
    @JvmField
    val templateAction = "com.calverex.smart.luncherwidget.TEMPLATE_CLICK"
}
