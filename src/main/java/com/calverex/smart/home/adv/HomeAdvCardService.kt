package com.calverex.smart.home.adv

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import com.calverex.smart.home.adv.api.base.BaseUiCard
import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.event.HomeOnlyCardRefreshEvent
import com.calverex.smart.home.adv.api.service.AbsHomeAdvCardService
import com.calverex.smart.sdk.ThingSdk
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The card home's registry of card kinds other modules draw (ui cards: the camera card's module
 * adds its cards when a card home is created). Each card's data source is made once; a card added
 * makes the card pages reload their cards.
 */
class HomeAdvCardService : AbsHomeAdvCardService() {
    private val uiCards = CopyOnWriteArrayList<BaseUiCard>()
    private val dataSources = HashMap<BaseUiCard, ICardDataSource?>()
    private val lifecycleListeners = CopyOnWriteArrayList<DefaultLifecycleObserver>()

    override fun addUiCard(card: BaseUiCard) {
        if (uiCards.addIfAbsent(card)) {
            ThingSdk.getEventBus().post(HomeOnlyCardRefreshEvent())
        }
    }

    override fun removeUiCard(card: BaseUiCard) {
        uiCards.remove(card)
        synchronized(dataSources) { dataSources.remove(card) }
    }

    override fun getUiCard(cardType: Int, cardStyle: Int): BaseUiCard? =
        uiCards.firstOrNull { it.cardType == cardType && it.styles == cardStyle }

    /** The data source of the card of this type in this style, else of the type's first card. */
    override fun getDataSource(cardType: Int, viewStyle: Int): Any? {
        val card = getUiCard(cardType, viewStyle) ?: uiCards.firstOrNull { it.cardType == cardType } ?: return null
        return synchronized(dataSources) { dataSources.getOrPut(card) { card.createDataSource() } }
    }

    override fun registerLifecycleListener(listener: DefaultLifecycleObserver) {
        lifecycleListeners.addIfAbsent(listener)
    }

    override fun onHomeFragmentCreated(fragment: Fragment) {
        lifecycleListeners.forEach { fragment.lifecycle.addObserver(it) }
    }

    override fun clearAllLifecycleListeners() {
        lifecycleListeners.clear()
    }
}
