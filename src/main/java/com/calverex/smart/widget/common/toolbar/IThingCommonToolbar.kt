/*
 * Declares a navigation bar: the platform Toolbar, a back listener, left and right actions given
 * as ToolbarBean and looked up by index, a title from a string or resource, a background color and
 * the shadow. Most members return an IThingCommonToolbar, so calls can be chained.
 */
package com.calverex.smart.widget.common.toolbar

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean

/** The common navigation bar: a title between left and right actions. */
interface IThingCommonToolbar {
    val toolbar: Toolbar?

    fun setBackListener(listener: View.OnClickListener): IThingCommonToolbar

    fun addLeftAction(action: ToolbarBean): IThingCommonToolbar

    fun addRightAction(action: ToolbarBean): IThingCommonToolbar

    fun getLeftView(index: Int): View?

    fun getRightView(index: Int): View?

    fun hideShadow(): IThingCommonToolbar

    fun clearRightActions(): IThingCommonToolbar

    fun setTitleRes(title: Int): IThingCommonToolbar

    fun setTitle(title: String): IThingCommonToolbar

    fun setBarBackgroundColor(color: Int): IThingCommonToolbar
}
