package com.calverex.smart.common.ktx

import android.app.Activity

/** Colours the status bar of this activity's window. */
fun Activity.setStatusBarColor(color: Int) {
    window.statusBarColor = color
}
