package com.calverex.smart.common_card_api.activation

/** The activation tip card's view tells its host what was tapped. */
interface IActivationViewCallback
