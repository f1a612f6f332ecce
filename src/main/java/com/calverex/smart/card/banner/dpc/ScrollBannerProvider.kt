/*
 * Supplies a circular scrolling banner whose ScrollBannerAdapter is built on first use.
 */
package com.calverex.smart.card.banner.dpc

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.card.banner.dpc.base.BaseBannerCardProvider
import com.calverex.smart.common.ktx.dp
import unnamed.ScrollBannerAdapter

class ScrollBannerProvider : BaseBannerCardProvider() {

    override fun isCircular() = true
    override fun getAdapter(): RecyclerView.Adapter<*> = myAdapter
    override fun getStartIndex() = dp(283)

    /**
     * Lazy, so the visible banners, card name, display mode and tracker are read at first access
     * rather than when the provider is constructed.
     */
    private val adapterLazy = lazy {
        ScrollBannerAdapter(
            this,
            this,
            getVisibleBanners(),
            cardKey,
            getDisplayMode() == 1,
            getExposureTracker()
        )
    }

    private val cardKey
        get() = getCardName()

    private val myAdapter: ScrollBannerAdapter by adapterLazy
}
