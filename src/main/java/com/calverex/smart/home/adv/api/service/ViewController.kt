package com.calverex.smart.home.adv.api.service

import com.calverex.smart.home.adv.api.ui.HomeCardData

/** What a card's view offers on a long press: the first option carries the card's place. */
interface ViewController {
    fun getSupportedOptions(data: HomeCardData): List<CardOption>?
}

open class CardOption(val data: Any?)
