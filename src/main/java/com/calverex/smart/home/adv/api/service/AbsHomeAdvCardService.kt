package com.calverex.smart.home.adv.api.service

import androidx.fragment.app.Fragment
import unnamed.BaseService

/** The card home's card registry: each card type's data source, told of the card pages it serves. */
abstract class AbsHomeAdvCardService : BaseService() {
    /** The data source of a card type in a view style (weather, mini program ...); null when none is registered. */
    abstract fun getDataSource(cardType: Int, viewStyle: Int): Any?

    abstract fun onHomeFragmentCreated(fragment: Fragment)

    /** Drops the page lifecycle listeners the cards registered, as the card home goes away. */
    abstract fun clearAllLifecycleListeners()
}
