/*
 * Backs the device rule pager with one DeviceSelectionFragment per room, made from the room's id,
 * and each tab titled with that room's name.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calverex.security.armed.rule.bean.RoomUiBean
import com.calverex.security.armed.rule.ui.DeviceSelectionFragment

/** The device rule list's pages: one a room, titled with its name. */
class RoomPagerAdapter(fm: FragmentManager, private val rooms: List<RoomUiBean>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = rooms.size

    /**
     * FragmentPagerAdapter asks for a page only when it holds no fragment for that position, so a
     * fragment is built once per position.
     */
    override fun getItem(position: Int): Fragment = DeviceSelectionFragment.newInstance(rooms[position].roomId)

    override fun getPageTitle(position: Int): CharSequence = rooms[position].name
}
