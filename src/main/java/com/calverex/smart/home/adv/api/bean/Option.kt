package com.calverex.smart.home.adv.api.bean

import com.calverex.smart.home.adv.api.service.CardOption

/** An option of a card's long-press menu: its text and colour, its icon (-1 none), its data and its action. */
class Option(
    val text: String?,
    val color: Int,
    val icon: Int,
    data: Any?,
    val listener: OptionClickListener?
) : CardOption(data) {
    /** The option's kind, which its listener tells options apart by (0 until set). */
    var type: Int = 0

    fun interface OptionClickListener {
        fun onClick(position: Int, op: Option)
    }
}
