/*
 * Keeps a banner indicator's dot count equal to the adapter's item count, setting it once at
 * construction and again on each full onChanged notification.
 */
package com.calverex.smart.card.banner.dpc.widget

import androidx.recyclerview.widget.RecyclerView
import unnamed.AdapterDataObserver

/**
 * Adapter data observer that automatically updates indicators.
 */
class IndicatorDataObserver(
    private val indicatorView: BannerCardIndicatorView,
    private val adapter: RecyclerView.Adapter<*>
) : AdapterDataObserver() {

    init {
        indicatorView.setIndicators(adapter.itemCount)
    }

    override fun onChanged() {
        indicatorView.setIndicators(adapter.itemCount)
    }

}
