/*
 * Feeds a ViewPager2 one guide-step fragment per list entry. FragmentStateAdapter asks for each
 * page's fragment when it needs it, and the page count is the list's size.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calverex.smart.activator.core.kit.bean.GuideListItemBean
import com.calverex.smart.activator.device.guide.ui.fragment.AssistGuideStepFragment

class GuideStepPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val guideList: List<GuideListItemBean>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return guideList.size
    }

    /**
     * ViewPager2 passes a position in the range 0 until guideList.size, and each page's fragment
     * is built from that entry alone.
     */
    override fun createFragment(position: Int): Fragment {
        val guideStep = guideList[position]
        return AssistGuideStepFragment.newInstance(guideStep)
    }
}
