package com.calverex.smart.home.adv.card.buds.l

import com.calverex.smart.home.adv.api.ui.ICardStyle

/**
 * The AI earbuds card's two sizes: its own [style] (the larger) and [reduceStyle] (the large card 3
 * and 2, the medium card 2 and 1), as the card home's enlarge/reduce checks pair them.
 * Compile-only: the earbuds cards that make it are made by no card registry.
 */
class AiBudsCardStyle(val cardType: Int, private val style: Int, private val reduceStyle: Int) : ICardStyle {
    override fun canEnlargeStyle(): Int = style

    override fun canReduceStyle(): Int = reduceStyle
}
