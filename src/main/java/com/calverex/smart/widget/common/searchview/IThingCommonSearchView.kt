package com.calverex.smart.widget.common.searchview

import android.text.TextWatcher
import android.view.View

/**
 * The search bar with its cancel action: listeners for text, cancel and focus, and the box's
 * background and padding.
 */
interface IThingCommonSearchView {

    fun setTextWatcher(textWatcher: TextWatcher)

    fun setCancelClickListener(cancelClickListener: View.OnClickListener)

    fun setEditTextFocusChangeListener(focusChangeListener: View.OnFocusChangeListener)

    fun setSearchEditBackgroud(bgColor: Int)

    fun setSearchPaddingBottom(paddingBottom: Int)

    fun setSearchPaddingTop(paddingTop: Int)
}
