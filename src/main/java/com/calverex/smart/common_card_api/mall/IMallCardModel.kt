package com.calverex.smart.common_card_api.mall

/** The mall card's data: loads the card with the given id; released with its page. */
interface IMallCardModel {
    fun loadCard(cardId: String)
    fun onDestroy()
}
