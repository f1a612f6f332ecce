package com.calverex.smart.home.adv.api.bean

import com.calverex.smart.home.adv.api.ui.ICardStyle

/** A card's size limits under the name the card styles (DefaultCardStyle, DiyCardStyle) use. */
typealias HomeDiyCardStyle = ICardStyle
