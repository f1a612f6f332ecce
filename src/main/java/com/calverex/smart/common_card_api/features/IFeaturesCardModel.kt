package com.calverex.smart.common_card_api.features

/** The features card's model: it feeds the card until the card goes. */
interface IFeaturesCardModel {
    fun onDestroy()
}
