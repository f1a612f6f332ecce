/*
 * Handles a newly collected relation id. It logs the id with its home role and waits briefly. For
 * positive ids it then refreshes the scene-log badge and rewires the fragment's ViewPager,
 * including its page listener, the tabs delegate and the exposure observer. The restore flag
 * decides whether the existing adapter is kept.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.exposure.SceneListExposureLifecycleObserver

import unnamed.RelationUtils
import kotlinx.coroutines.delay

internal class RelationCollectCoroutine(
    private val restore: Boolean,
    private val fragment: SceneViewPagerFragment,
) {
    suspend fun handleRelationId(relationId: Long) {
        L.i(
            "SceneViewPagerFragment",
            "relationId collect: $relationId, homeType: ${
                RelationUtils.getFamilyService()?.getHomeRole(relationId)
            }"
        )
        // Suspends for 10 ms before touching the pager. If the collecting coroutine is cancelled,
        // the call ends here.
        delay(10)
        L.i("SceneViewPagerFragment", "relationId collect: $relationId, restore? $restore, reset viewpager adapter.")
        // Ids of zero or below are only logged.
        if (relationId > 0) {
            fragment.updateSceneLogBadge()
            // The current item is read before the adapter can be replaced, so the same tab can be
            // selected again afterwards.
            val selectedTabIndex = fragment.binding.viewPager.currentItem
            if (!restore) {
                // A fresh adapter is built only when not restoring. When restoring, the existing
                // one stays.
                fragment.binding.viewPager.adapter = ScenePagerAdapter(fragment)
            }
            // Clearing the listeners first leaves exactly one PageChangeListener attached, however
            // many ids arrive.
            fragment.binding.viewPager.clearOnPageChangeListeners()
            fragment.binding.viewPager.addOnPageChangeListener(PageChangeListener(fragment))
            fragment.sceneTabsDelegate?.setViewPager(fragment.binding.viewPager)
            // The old index is reapplied only if the new tab list is long enough. For example,
            // index 1 with a single tab type leaves the pager where the adapter put it.
            if (selectedTabIndex < fragment.currentTabTypes().size) {
                fragment.binding.viewPager.currentItem = selectedTabIndex
            }
            // The earlier observer is removed before a new one is added, so the lifecycle carries
            // one exposure observer at a time.
            fragment.exposureObserver?.run {
                fragment.lifecycle.removeObserver(this)
                fragment.exposureObserver = null
            }
            fragment.lifecycle.addObserver(
                SceneListExposureLifecycleObserver(
                    fragment.childFragmentManager,
                    fragment.binding.viewPager
                ).apply {
                // Stored on the fragment so that the next call can remove it.
                fragment.exposureObserver = this
            })
        }
    }
}
