/*
 * Builds the home card data source, wired to HomeCardDiffCallback, as a function lazy can take to
 * create it on first use.
 */
package com.calverex.smart.mix.cy

import com.calverex.smart.home.adv.api.ui.HomeCardData
import unnamed.AddEntryDataSource

internal object HomeCardListFactory : () -> AddEntryDataSource<HomeCardData> {
    override fun invoke(): AddEntryDataSource<HomeCardData> {
        return AddEntryDataSource(HomeCardDiffCallback())
    }
}
