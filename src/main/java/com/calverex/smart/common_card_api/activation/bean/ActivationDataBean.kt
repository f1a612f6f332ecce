package com.calverex.smart.common_card_api.activation.bean

import unnamed.ActivationSource

/** The activation tip card's entries (their texts), and the page whose request they answer. */
data class ActivationDataBean(val data: List<String> = emptyList(), val from: ActivationSource = ActivationSource.CURRENT_PAGE)
