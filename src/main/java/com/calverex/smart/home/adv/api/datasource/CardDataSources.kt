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
