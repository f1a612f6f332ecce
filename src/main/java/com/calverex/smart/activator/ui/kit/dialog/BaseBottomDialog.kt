package com.calverex.smart.activator.ui.kit.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout

/** The pairing and security pages' bottom sheet: a dialog that lies across the screen's bottom edge. */
open class BaseBottomDialog(context: Context) : Dialog(context) {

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
