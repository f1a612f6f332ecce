package com.calverex.smart.widget.common.toolbar.bean

/** The weight of a text toolbar action. */
enum class TextType {
    Normal,
    Bold
}
