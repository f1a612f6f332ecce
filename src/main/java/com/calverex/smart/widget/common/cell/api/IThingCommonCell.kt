package com.calverex.smart.widget.common.cell.api

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout

/**
 * The common list cell: a title with caption and icon on the left, an info part on the right (text,
 * switch, button, function button or a custom view, chosen by [infoType]), an optional main function
 * button and a right arrow.
 */
interface IThingCommonCell {
    var infoTextByDynamic: CharSequence?
    var title: CharSequence?
    var caption: CharSequence?
    var infoText: CharSequence?
    var infoTextEllipsizeEnd: Boolean
    var showArrow: Boolean

    /** 1 switch, 2 rounded button, 3 function button, 4 custom view, any other value text. */
    var infoType: Int
    var showMainFunctionButton: Boolean
    var showIcon: Boolean
    var iconWidth: Int
    var iconHeight: Int
    var infoSwitchChecked: Boolean
    var infoCommonButtonText: CharSequence?
    var onInfoCommonButtonClickListener: View.OnClickListener?
    var onInfoFunctionButtonClickListener: View.OnClickListener?
    var onMainFunctionButtonClickListener: View.OnClickListener?
    var onInfoSwitchCheckedChangeListener: CompoundButton.OnCheckedChangeListener?

    fun setCornerRadius(radius: Float)

    /** Eight radii, two per corner: top left, top right, bottom right, bottom left. */
    fun setCornerRadii(radii: FloatArray)
    fun getArrowImageDrawable(): Drawable?
    fun getIconDrawable(): Drawable?
    fun getInfoCustomView(): View?
    fun getInfoFunctionButtonImageDrawable(): Drawable?
    fun getInfoFunctionButtonView(): View?
    fun getMainFunctionButtonImageDrawable(): Drawable?
    fun getMainFunctionButtonView(): View?
    fun setInfoFunctionButton(view: View?)
    fun setInfoFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?)
    fun setMainFunctionButton(view: View?)
    fun setMainFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?)
    fun setInfoFunctionButtonImage(resId: Int)
    fun setInfoFunctionButtonImage(uriStr: String?)
    fun setInfoFunctionButtonImage(drawable: Drawable?)
    fun setMainFunctionButtonImage(resId: Int)
    fun setMainFunctionButtonImage(uri: String?)
    fun setMainFunctionButtonImage(background: Drawable?)
    fun setInfoTextSizeUnit(unit: Int, size: Float)
    fun setInfoTextSize(sizeSp: Float)
    fun setInfoTextColor(colorStateList: ColorStateList?)
    fun setInfoTextColor(color: Int)
    fun setInfoCustomView(view: View?)
    fun setIcon(resId: Int)
    fun setIcon(uri: String?)
    fun setIcon(drawable: Drawable?)
    fun setIconSize(width: Int, height: Int)
    fun setArrowImage(resId: Int)
    fun setArrowImageWithTint(iconResId: Int, tintColor: Int?)
    fun setArrowImage(drawable: Drawable?)
    fun setCellBackgroundColor(color: Int)
    fun setCellBackgroundColor(colorStateList: ColorStateList)
}
