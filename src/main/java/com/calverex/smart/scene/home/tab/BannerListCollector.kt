/*
 * Passes the lead entries of each emitted banner list to the fragment's showGuide.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.scene.model.ext.BannerList

import kotlinx.coroutines.flow.FlowCollector

internal class BannerListCollector(private val fragment: SceneViewPagerFragment): FlowCollector<BannerList?> {
    suspend fun handleBannerList(list: BannerList?) {
        // A null list or a null bannerLeadList skips the call. Otherwise both branches below call
        // showGuide with the same list, so an empty list is passed on as well.
        list?.bannerLeadList?.run {
            if (this.isNotEmpty()) {
                fragment.showGuide(this)
            } else {
                fragment.showGuide(this)
            }
        }
    }

    override suspend fun emit(value: BannerList?) { handleBannerList(value) }
}
