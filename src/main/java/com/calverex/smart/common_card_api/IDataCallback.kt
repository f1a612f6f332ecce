package com.calverex.smart.common_card_api

/** A card model's listener: it gets each new state of the card (the card's bean). */
interface IDataCallback {
    fun onEvent(data: Any)
}
