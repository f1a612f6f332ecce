/*
 * Defines a read-only contract for a common dialog. It exposes the dialog type, button
 * orientation, title, message, custom view, cancel flags, and each button's text and click
 * listener, plus dismissal. Every callback receives the dialog itself, so one listener instance
 * can serve several dialogs.
 */
package com.calverex.smart.widget.common.dialog.api

import android.view.View
import kotlin.annotation.AnnotationRetention

interface IThingCommonDialog {

    /**
     * These marker annotations have no members and SOURCE retention. They exist only in source to
     * tag Int values such as the one returned by getButtonOrientation, and nothing checks them at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonWhich

    @Retention(AnnotationRetention.SOURCE)
    annotation class DialogType

    @Retention(AnnotationRetention.SOURCE)
    annotation class DoubleButtonsOrientation

    val dialogType: Int

    @DoubleButtonsOrientation
    fun getButtonOrientation(): Int

    fun getMessage(): CharSequence?

    /**
     * Check this dialog whether is cancelable onTouch outside of it.
     */
    fun isCanceledOnTouchOutside(): Boolean

    /**
     * Get title.
     *
     * @return Title's [CharSequence].
     */
    fun getTitle(): CharSequence?

    /**
     * Check this dialog whether is cancelable.
     */
    fun isCancelable(): Boolean

    /**
     * Get custom view.
     *
     * @return Custom view
     */
    fun getCustomView(): View?

    fun dismiss()

    fun interface OnClickListener {
        fun onClick(dialog : IThingCommonDialog, which : Int)
    }

    fun interface OnShowListener {
        fun onShow(dialog : IThingCommonDialog)
    }

    /**
     * Unlike the two listeners above, this one is not a fun interface, so Kotlin callers cannot
     * pass a lambda and must supply an object expression.
     */
    interface OnDismissListener {
        fun onDismiss(dialog : IThingCommonDialog)
    }

    fun setOnDismissListener(listener : OnDismissListener?)

    fun getPositiveText() : CharSequence?
    fun getPositiveListener(): OnClickListener?

    fun getNeutralText() : CharSequence?
    fun getNeutralListener(): OnClickListener?

    fun getNegativeText() : CharSequence?
    fun getNegativeListener(): OnClickListener?

    fun getThirdListener(): OnClickListener?
}
