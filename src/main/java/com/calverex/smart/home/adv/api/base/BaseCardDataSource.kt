package com.calverex.smart.home.adv.api.base

import androidx.lifecycle.DefaultLifecycleObserver
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.ui.HomeCardData

/**
 * A card type's data source on the card home: it gives a card's content data, and follows the
 * card page's lifecycle.
 */
abstract class BaseCardDataSource : DefaultLifecycleObserver, ICardDataSource {
    /** The content the card shows; null while there is none. */
    abstract override fun queryContentData(data: HomeCardData): HomeCardDataDiff?
}
