/*
 * Supplies a ViewPager2 with reset-step pages; each position gets a new DeviceResetStepFragment
 * whose arguments carry the position, the link mode and, when present, the guide info bean.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.device.guide.ui.fragment.DeviceResetStepFragment
import com.calverex.smart.activator.device.guide.ui.fragment.DeviceResetStepModeFragment

class ResetStepPagerAdapter(
    fragment: Fragment,
    private val linkModel: Int,
    private val totalSize: Int,
    private val model: ThingPidGuideInfoBean? = null
) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = totalSize
    override fun createFragment(position: Int): Fragment {
        return DeviceResetStepFragment.newInstance(Bundle().apply {
            putInt("index", position)
            putInt("config_mode", linkModel)
            // The guide info is put only when model is non-null, so pages built without it get no
            // entry under that key.
            model?.let {
                putSerializable(DeviceResetStepModeFragment.getGuideInfoKey(), it)
            }
        })
    }
}
