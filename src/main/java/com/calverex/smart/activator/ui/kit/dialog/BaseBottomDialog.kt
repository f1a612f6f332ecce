package com.calverex.smart.activator.ui.kit.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout

/** The pairing pages' bottom sheet: a dialog that lies across the screen's bottom edge. */
open class BaseBottomDialog(context: Activity) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /** Lays the dialog's window at the bottom, as wide as the screen, around its root layout. */
    fun initRootLayout(layout: ConstraintLayout?, window: Window?) {
        window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
