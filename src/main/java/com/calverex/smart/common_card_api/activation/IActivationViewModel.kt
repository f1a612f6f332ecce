package com.calverex.smart.common_card_api.activation

/** The activation tip card's data source. */
interface IActivationViewModel
