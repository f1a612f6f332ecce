package com.calverex.smart.widget.common.timepicker

/**
 * The time picker dialog: show and dismiss; its primary and secondary buttons' texts and
 * listeners, cancel on touch outside, bottom style, and its show and dismiss listeners.
 */
interface IThingCommonTimePickerDialog {
    fun show()
    fun dismiss()
    fun getPrimaryText(): CharSequence?
    fun isCancelOnTouchOutside(): Boolean
    fun isBottomStyle(): Boolean
    fun getOnDismissListener(): OnDismissListener?
    fun getSecondaryListener(): OnTimePickerClickListener?
    fun getOnShowListener(): OnShowListener?
    fun getPrimaryListener(): OnTimePickerClickListener?
    fun getSecondaryText(): CharSequence?
    fun setPrimaryText(text: CharSequence?)
    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean)
    fun setBottomStyle(bottomStyle: Boolean)
    fun setOnDismissListener(listener: OnDismissListener?)
    fun setSecondaryListener(listener: OnTimePickerClickListener?)
    fun setOnShowListener(listener: OnShowListener?)
    fun setPrimaryListener(listener: OnTimePickerClickListener?)
    fun setSecondaryText(text: CharSequence?)
}
