package com.calverex.smart.common_card_api.activation

import com.calverex.smart.common_card_api.activation.bean.ActivationDataBean

/** Gets the activation tip card's data: each answer, and whether the card shows. */
interface IActivationTipCallback {
    fun onResult(data: ActivationDataBean, isShow: Boolean)
}
