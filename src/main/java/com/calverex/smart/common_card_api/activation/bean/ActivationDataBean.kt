package com.calverex.smart.common_card_api.activation.bean

/** The activation tip card's entries (their texts). */
data class ActivationDataBean(val data: List<String> = emptyList())
