package com.calverex.security.armed.rule.bean

/** A value with the text shown for it. */
open class TextItemUiBean(val value: String, val text: String)

/** An option of a rule condition's picker: [selectable] is false while another condition holds its value. */
class SelectableTextItemUiBean(value: String, text: String, val selectable: Boolean) : TextItemUiBean(value, text)
