package com.calverex.smart.widget.common.searchview.api

/**
 * A search input: a hint, a maximum length and a listener for the keyboard's search action.
 */
interface IThingCommonSearchWidget {

    fun setOnSearchListener(listener: OnSearchListener?)

    fun setSearchInputHint(hint: String?)

    fun setSearchInputMaxCount(maxCount: Int)
}
