package com.calverex.smart.home.adv.api.bean.add

import com.calverex.smart.home.adv.api.ui.HomeCardData
import java.io.Serializable

/** An entry of the add-card page: the card (type and content) it stands for, and whether it is chosen. */
open class AddEntryBean(card: HomeCardData) : Serializable {
    val cardType: Int = card.cardType
    val cardContentId: String? = card.cardContentId
    var selected: Boolean = false
}
