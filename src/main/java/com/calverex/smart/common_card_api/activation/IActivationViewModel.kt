package com.calverex.smart.common_card_api.activation

import unnamed.ActivationSource

/** The activation tip card's data source: asked for the data on behalf of a page, released with the card. */
interface IActivationViewModel {
    fun requestData(from: ActivationSource)

    fun onDestroy()
}
