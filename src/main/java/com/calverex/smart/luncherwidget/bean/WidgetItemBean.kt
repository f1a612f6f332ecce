package com.calverex.smart.luncherwidget.bean

import android.graphics.Bitmap

/**
 * One device of the launcher widget: its id and name, whether it is online and switched on, and
 * its icon once one is loaded (null shows the default icon).
 */
class WidgetItemBean(
    val id: String,
    val name: String?,
    val isOnline: Boolean,
    val isSwitchOn: Boolean
) {
    private var icon: Bitmap? = null

    fun getIcon(): Bitmap? = icon

    fun setIcon(bitmap: Bitmap?) {
        icon = bitmap
    }
}
