package com.calverex.smart.camera.uiview.extend

import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}
