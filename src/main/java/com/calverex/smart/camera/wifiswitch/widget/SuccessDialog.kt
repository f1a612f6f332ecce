/*
 * Shows a success layout in an AlertDialog that closes itself about one second after show is
 * called. A Timer thread posts message 101 to a Handler, which dismisses the dialog and then
 * notifies the optional dismiss listener. That listener is set only through the three-argument
 * constructor.
 */
package com.calverex.smart.camera.wifiswitch.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import com.calverex.smart.ipc.camera.ui.R
import java.util.Timer
import java.util.TimerTask

class SuccessDialog : AlertDialog {

    private val handler = Handler(Handler.Callback { msg ->
        if (msg.what == 101) {
            dismiss()
            this@SuccessDialog.dismissListener?.onDismiss()
        }
        true
    })

    private var dismissListener: OnDismissListener? = null

    constructor(context: Context, themeResId: Int, dismissListener: OnDismissListener) : this(
        context,
        themeResId
    ) {
        this.dismissListener = dismissListener

    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_dialog_success)
    }

    override fun show() {
        super.show()
        // Each show call creates a new Timer; its task cancels the timer after posting, so the
        // timer thread ends.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(101)
                timer.cancel()
            }
        }, 1000)
    }



    interface OnDismissListener {
        fun onDismiss()
    }

    companion object
}
