package com.calverex.smart.uispec.list.plug.text.clickable

import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener

/** Makes a text row delegate's rows tappable: the operator it runs on each row, and who hears the taps. */
interface IClickAble {
    fun generateOperator(): IOperator<*>

    fun setListener(listener: OnTextItemClickListener)
}
