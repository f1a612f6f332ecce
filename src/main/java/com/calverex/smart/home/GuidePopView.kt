package com.calverex.smart.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.calverex.smart.android.base.utils.PreferencesUtil

/**
 * The guide pop-up of [GuideParam]: its layout shown under the view it points at, once per guide
 * name; a tap on it closes it and lets the next pop-up show.
 */
class GuidePopView(private val param: GuideParam) : BasePopView(param.index) {

    override fun tag(): String = param.name

    /** A guide already shown, or whose view has left the screen, is not shown. */
    override fun isCanShow(): Boolean =
        !PreferencesUtil.getBoolean(param.name) && param.anchorView.isAttachedToWindow

    override fun showView() {
        val anchor = param.anchorView
        val content = LayoutInflater.from(anchor.context).inflate(param.layoutRes, null)
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        PreferencesUtil.set(param.name, true)
        content.setOnClickListener { popup.dismiss() }
        popup.setOnDismissListener { hideView() }
        popup.showAsDropDown(anchor)
    }
}
