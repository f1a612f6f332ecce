package com.calverex.smart.widget.common.searchview

/** Gets the input text when the search icon is tapped. */
fun interface SearchClickCallBack {
    fun onClick(text: String)
}
