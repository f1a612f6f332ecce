package com.calverex.smart.home.adv.card.buds.l

import com.calverex.smart.home.adv.api.ui.ICardStyle

/**
 * The AI earbuds card's sizes: a card of [style] grows one size, and shrinks to [reduceStyle] (the
 * large card, style 3, to 2; the medium card's controller allows no shrinking).
 */
class AiBudsCardStyle(val cardType: Int, private val style: Int, private val reduceStyle: Int) : ICardStyle {
    override fun canEnlargeStyle(): Int = style + 1

    override fun canReduceStyle(): Int = reduceStyle
}
