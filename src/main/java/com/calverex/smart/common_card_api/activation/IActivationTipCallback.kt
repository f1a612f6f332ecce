package com.calverex.smart.common_card_api.activation

/** Gets the activation tip card's data (no view model of the build reports any yet). */
interface IActivationTipCallback
