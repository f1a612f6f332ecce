package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calverex.smart.scene.construct.guide.ConstructConditionFragment

/** The construct guide's steps: the condition step (the other step's page is in no file of the tree). */
class GuidePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment = ConstructConditionFragment()
}
