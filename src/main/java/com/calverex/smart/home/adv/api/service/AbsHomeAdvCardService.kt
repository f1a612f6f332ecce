package com.calverex.smart.home.adv.api.service

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.BaseService
import com.calverex.smart.home.adv.api.base.BaseUiCard
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean

/** The card home's card registry: each card type's data source, told of the card pages it serves. */
abstract class AbsHomeAdvCardService : BaseService() {
    /** The data source of a card type in a view style (weather, mini program ...); null when none is registered. */
    abstract fun getDataSource(cardType: Int, viewStyle: Int): Any?

    abstract fun onHomeFragmentCreated(fragment: Fragment)

    /** A kind of card another module draws (its view, content and sizes); the card pages reload. */
    abstract fun addUiCard(card: BaseUiCard)

    abstract fun removeUiCard(card: BaseUiCard)

    /** The registered card of a type in a style (BaseUiCard.styles); null when none. */
    abstract fun getUiCard(cardType: Int, cardStyle: Int): BaseUiCard?

    /** Follows each card home's lifecycle from its creation (onHomeFragmentCreated) on. */
    abstract fun registerLifecycleListener(listener: DefaultLifecycleObserver)

    /** Drops the page lifecycle listeners the cards registered, as the card home goes away. */
    abstract fun clearAllLifecycleListeners()

    /** Takes the add-card page's filters (HomeCardFilter, EntryCardFilter: see there). */
    open fun addCardEntryFilter(filter: Any) {}

    /** The size a new card of this entry takes; null: the page's own rule. */
    open fun getAddCardStyle(item: AddEntryBean): Int? = null

    /** Whether the add-card page offers a card of this type and content. */
    open fun isShowCard(type: Int, contentId: String?): Boolean = true
}
