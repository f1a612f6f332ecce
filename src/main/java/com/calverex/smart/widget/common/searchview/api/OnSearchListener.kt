package com.calverex.smart.widget.common.searchview.api

/** Gets the input text when the keyboard's search action is pressed. */
fun interface OnSearchListener {
    fun onSearch(text: String)
}
