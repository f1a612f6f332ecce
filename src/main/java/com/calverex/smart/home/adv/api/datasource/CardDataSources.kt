package com.calverex.smart.home.adv.api.datasource

import android.app.Activity
import android.content.Context
import com.calverex.smart.home.adv.api.bean.CardInfoBean

/** The weather card's data source: a tap opens the weather page. */
interface IWeatherDataSource {
    fun route(context: Context)
}

/** The mini program card's data source: a tap opens the card's mini program. */
interface IMINIProgramDataSource {
    fun route(activity: Activity, cardInfo: CardInfoBean)
}

/** A card type's data source: the content a card shows (null while there is none). */
interface ICardDataSource {
    fun queryContentData(data: com.calverex.smart.home.adv.api.ui.HomeCardData): com.calverex.smart.home.adv.api.bean.HomeCardDataDiff?
}
