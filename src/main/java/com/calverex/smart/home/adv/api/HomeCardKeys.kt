package com.calverex.smart.home.adv.api

import com.calverex.smart.home.adv.api.ui.HomeCardData

/** A card's identity in a list: its id, type and the content it shows. */
fun HomeCardData.key(): String = "$cardId:$cardType:$cardContentId"
