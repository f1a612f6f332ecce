/*
 * Builds and shows dialogs from DialogFactory, either with two buttons wired to a
 * BooleanConfirmAndCancelListener or with one button whose press is forwarded to a
 * SingleBtnCallback. Both builders return null for a finishing activity. They pick a message-only
 * or a title-and-message body depending on which strings are empty, and they return the dialog
 * produced by show, so callers must treat the result as nullable.
 */
package com.calverex.security.vas.dealercode

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.DoubleButtonManager as DualButtonSet
import com.calverex.smart.uispecs.component.dialog.SingleButtonManager as SingleButtonSet
import unnamed.DialogFactory
import unnamed.DialogContent
import unnamed.MessageDialogContent as TextDialogContent
import unnamed.TitleContentDialogContent

object DialogUtils {
    fun buildConfirmDialog(
        context: Context, content: String, title: String = "", btnLeftText: String = "",
        btnRightText: String = "", cancelable: Boolean = false, callback: BooleanConfirmAndCancelListener? = null
    ): Dialog? {
        // An activity that is finishing gets null, so no dialog is attached to a closing window.
        if (context is Activity && context.isFinishing) return null
        // Empty content yields no body even when a title is given; non-empty content with an empty
        // title yields the message-only variant, and with a title the title-and-message variant.
        val ct: DialogContent? = if (content.isNotEmpty()) {
            if (title.isEmpty()) TextDialogContent(context, content, true)
            else TitleContentDialogContent(context, title, content, true)
        } else null
        val btns = DualButtonSet(context, btnLeftText, btnRightText, callback)
        return DialogFactory.Builder.create().setContent(ct).setButtons(btns).setCancelable(cancelable).build()
            .show(context)
    }

    fun buildSingleButtonDialog(
        context: Context, content: String, title: String = "", btnText: String = "",
        cancelable: Boolean = false, callback: SingleBtnCallback? = null
    ): Dialog? {
        if (context is Activity && context.isFinishing) return null
        val ct: DialogContent? = if (content.isNotEmpty()) {
            if (title.isEmpty()) TextDialogContent(context, content, true)
            else TitleContentDialogContent(context, title, content, true)
        } else null
        // The nullable callback is wrapped so the single-button set can take the two-method
        // listener interface.
        val btns = SingleButtonSet(context, SingleBtnListener(callback), btnText)
        return DialogFactory.Builder.create()
            .setContent(ct)
            .setButtons(btns)
            .setCancelable(cancelable)
            .build()
            .show(context)
    }

    interface SingleBtnCallback {
        fun onConfirm()
    }

    /**
     * Adapts SingleBtnCallback to BooleanConfirmAndCancelListener: confirm calls the callback when
     * one is present, cancel does nothing, and both return true.
     */
    private class SingleBtnListener : BooleanConfirmAndCancelListener {
        private val callback: SingleBtnCallback?

        internal constructor(callback: SingleBtnCallback?) {
            this.callback = callback
        }

        override fun onConfirm(param: Any?): Boolean {
            callback?.onConfirm()
            return true
        }

        override fun onCancel(param: Any?): Boolean {
            return true
        }
    }
}
