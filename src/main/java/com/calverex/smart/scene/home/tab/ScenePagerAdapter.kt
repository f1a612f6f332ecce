/*
 * Supplies the scene home tabs as pages of a ViewPager in a host fragment. On first use, tab ids
 * from the tab container's info are matched against locally known page builders. Only ids with a
 * builder become pages, kept in the tab info's order. Automation and manual pages are built once
 * per adapter. Discover and energy pages depend on their routing services and are rebuilt when the
 * cached page is removing or detached.
 */
package com.calverex.smart.scene.home.tab

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.service.SceneEnergyService
import com.calverex.smart.scene.business.service.SceneRecommendService
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer
import unnamed.AppContainer
import unnamed.RouterHub
import unnamed.Verify

/**
 * Pages live in the host's child fragment manager, so they follow the host's lifecycle.
 */
class ScenePagerAdapter(private val hostFragment: Fragment) :
    FragmentPagerAdapter(hostFragment.childFragmentManager, 1) { // behavior 1: only the current page is resumed

    companion object {
        private const val TAB_ID_MANUAL = 1
        private const val TAB_ID_AUTOMATION = 2
        private const val TAB_ID_DISCOVER = 3000
        private const val TAB_ID_ENERGY = 3001
    }

    private val tag = "SceneViewPagerFragment_ScenePagerAdapter@${Verify.identityOf(this)}"

    private val tabContainer: ISceneTabContainer = AppContainer.getInstance().getTabContainerProvider().get()

    /**
     * Built on the first request, then returned for every later request on this adapter, even
     * after the pager detaches it.
     */
    private val automationFragment: Fragment by lazy {
        OptimizeHomeAutomationListFragment.newInstance().also {
            L.i(tag, "create Automation@${Verify.identityOf(it)}")
        }
    }

    /**
     * Cached discover page; getDiscoverFragment replaces it when it is null, removing or detached.
     */
    private var discoverFragment: Fragment? = null

    private var energyFragment: Fragment? = null

    private val manualFragment: Fragment by lazy {
        OptimizeHomeManualListFragment.newInstance().also {
            L.i(tag, "create Manual@${Verify.identityOf(it)}")
        }
    }

    /**
     * Built once, on first read, and as a side effect it replaces tabIds. Page count and getItem
     * both read it.
     */
    private val pageFactories by lazy { buildFragmentFactories().toMutableMap() }

    /**
     * Discover and energy get a builder only if their service exists when this map is first built.
     * A service that appears later adds no page.
     */
    private val fragmentFactories : Map<Int, (() -> Fragment)?> by lazy {
        mapOf<Int, (() -> Fragment)?>(
            TAB_ID_AUTOMATION to { automationFragment },
            TAB_ID_MANUAL to { manualFragment },
        ).toMutableMap().apply {
            val sceneDiscoverService: SceneRecommendService? = RouterHub.getSceneRecommendService()
            if (sceneDiscoverService != null) {
                put(TAB_ID_DISCOVER, { getDiscoverFragment()!! })
            }
            val sceneEnergyService: SceneEnergyService? = RouterHub.getSceneEnergyService()
            if (sceneEnergyService != null) {
                put(TAB_ID_ENERGY, { getEnergyFragment()!! })
            }
        }
    }

    /**
     * This default holds only until pageFactories is built. After that it holds the filtered ids
     * in tab-info order, and pager positions index into it.
     */
    var tabIds: List<Int> = listOf(TAB_ID_AUTOMATION, TAB_ID_MANUAL, TAB_ID_DISCOVER)
        private set

    private fun getDiscoverFragment(): Fragment? {
        if (discoverFragment == null || discoverFragment!!.isRemoving || discoverFragment!!.isDetached) {
            val sceneDiscoverService: SceneRecommendService? = RouterHub.getSceneRecommendService()
            discoverFragment = sceneDiscoverService?.getRecommendFragment()
            L.i(tag, "create Discover@${Verify.identityOf(discoverFragment)}")
        }
        return discoverFragment
    }

    private fun getEnergyFragment(): Fragment? {
        if (energyFragment == null || energyFragment!!.isRemoving || energyFragment!!.isDetached) {
            val sceneEnergyService: SceneEnergyService? = RouterHub.getSceneEnergyService()
            energyFragment = sceneEnergyService?.createFragment()
            L.i(tag, "create energy page@${Verify.identityOf(energyFragment)}")
        }
        return energyFragment
    }

    /**
     * The title is found by the tab id at this position. A missing tab info or entry gives a null
     * title.
     */
    private fun loadTabTitle(position: Int): String? {
        val tabInfos = tabContainer.getTabInfo(SceneViewPagerFragment.getTabSourceKey())
        val tabId = tabIds[position]
        return tabInfos?.get(tabId)?.get("tabTitle")
    }

    private fun buildFragmentFactories(): Map<Int, (() -> Fragment)?> {
        val tabInfos = tabContainer.getTabInfo(SceneViewPagerFragment.getTabSourceKey())?.toMutableMap()
        // Example: tab info keys 2, 1, 3000, 3001 with no energy service keep 2, 1, 3000, so there
        // are three pages. A null tab info makes the !! throw.
        val factories = tabInfos?.mapValues { fragmentFactories[it.key] }?.filterValues { it != null }!!
        tabIds = factories.keys.toList()
        // Tab ids without a registered factory are left out, so they do not count as pages.
        return factories
    }

    override fun getItem(position: Int): Fragment {
        L.i(tag, "getItem: ${position}")
        val fragment = pageFactories[tabIds[position]]?.invoke()
        // Not reached: buildFragmentFactories leaves out tab ids whose factory is null.
        return fragment ?: throw IndexOutOfBoundsException()
    }

    override fun getCount(): Int = pageFactories.size

    override fun getPageTitle(position: Int): CharSequence? {
        return loadTabTitle(position)
    }

    /**
     * Each page id is its tab id, so it stays fixed for all pages.
     */
    override fun getItemId(position: Int): Long {
        return tabIds[position].toLong()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        L.i(tag, "-----destroyItem: ${position}")
        super.destroyItem(container, position, `object`)
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
    }

    /**
     * The base adapter first looks for a fragment already tagged with this page's item id and
     * reattaches it. getItem runs only when none is found.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        L.i(tag, "-----instantiateItem: ${position}")
        return super.instantiateItem(container, position)
    }

    override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
    }
}
