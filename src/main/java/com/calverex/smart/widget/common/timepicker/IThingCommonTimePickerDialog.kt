package com.calverex.smart.widget.common.timepicker

/**
 * The time picker dialog: show (A) and dismiss (j); its primary and secondary buttons' texts
 * (k/s, r/z) and listeners (q/y, o/w), cancel on touch outside (l/t), bottom style (m/u), and its
 * show and dismiss listeners (p/x, n/v).
 */
interface IThingCommonTimePickerDialog {
    fun A()
    fun j()
    fun k(): CharSequence?
    fun l(): Boolean
    fun m(): Boolean
    fun n(): OnDismissListener?
    fun o(): OnTimePickerClickListener?
    fun p(): OnShowListener?
    fun q(): OnTimePickerClickListener?
    fun r(): CharSequence?
    fun s(text: CharSequence?)
    fun t(cancelOnTouchOutside: Boolean)
    fun u(bottomStyle: Boolean)
    fun v(listener: OnDismissListener?)
    fun w(listener: OnTimePickerClickListener?)
    fun x(listener: OnShowListener?)
    fun y(listener: OnTimePickerClickListener?)
    fun z(text: CharSequence?)
}
