/*
 * Reacts to ViewPager page selection. It maps the selected position to a scene type from the
 * fragment's tab types and stores that type in the view model. It reports an analytics event for
 * the automation and manual types and hides the more icon. The scroll callbacks are left empty.
 */
package com.calverex.smart.scene.home.tab

import androidx.viewpager.widget.ViewPager

import com.calverex.smart.scene.model.constant.SceneType

import unnamed.AnalyticsTracker

class PageChangeListener(
    private val fragment: SceneViewPagerFragment
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        "onPageSelected: $position"
        val tabTypes = fragment.currentTabTypes()
        // Positions past the end of the tab-type list are ignored, so they cause no view-model,
        // analytics or icon update.
        if (position < tabTypes.size) {
            // The tab type is converted with toInt and compared against the type values of
            // SceneType.
            val sceneType = tabTypes[position].toInt()
            fragment.viewModel.setTabIndex(sceneType)
            // Scene types other than automation and manual get no analytics event, but the icon is
            // still hidden.
            when (sceneType) {
                SceneType.SCENE_TYPE_AUTOMATION.type -> {
                    AnalyticsTracker.report("thing_fi0c6570euysr1ffzl9o0s1mz2pswy3m")
                }
                SceneType.SCENE_TYPE_MANUAL.type -> {
                    AnalyticsTracker.report("thing_b8btizvlkpgrgnp9fi57q9rmittwpp9x")
                }
            }
            fragment.hideMoreIcon()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
