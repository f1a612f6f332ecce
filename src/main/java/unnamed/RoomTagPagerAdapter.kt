/*
 * Feeds a ViewPager2 one room fragment per room tab. update replaces the list only when it
 * differs, notifying the pager, and wraps this in the callback's start and changed calls.
 * getItemId and containsItem both key on roomId, so FragmentStateAdapter keeps or drops saved
 * fragments by room rather than by position.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.mix.home.bean.MixRoomTabBean
import com.calverex.smart.mix.rooms.MixHomeRoomFragment
import com.calverex.smart.widget.IPageTitleHolder

/** A room tag's pages: one room page per room of the tag, known by the room's id. */
class RoomTagPagerAdapter(fragment: Fragment, private val callback: OnListChangeCallback) :
    FragmentStateAdapter(fragment), IPageTitleHolder {

    private val rooms = mutableListOf<MixRoomTabBean>()

    fun update(list: List<MixRoomTabBean>) {
        callback.onListStartUpdate()
        // != compares lists by equals, so an equal list skips the redraw; onListChanged still
        // fires with the current size.
        if (list != rooms) {
            rooms.clear()
            rooms.addAll(list)
            notifyDataSetChanged()
        }
        callback.onListChanged(rooms.size)
    }

    fun getRoomTab(position: Int): MixRoomTabBean? = rooms.getOrNull(position)

    /**
     * Returns -1 when no room has this id.
     */
    fun getPositionByRoomId(roomId: Long): Int = rooms.indexOfFirst { it.roomId == roomId }

    override fun getRoomNameAt(position: Int): String = rooms.getOrNull(position)?.roomName ?: ""

    override fun getItemCount(): Int = rooms.size

    /**
     * This id must match containsItem's roomId lookup, so a fragment whose room is gone from the
     * list is dropped.
     */
    override fun getItemId(position: Int): Long = rooms[position].roomId

    override fun containsItem(itemId: Long): Boolean = rooms.any { it.roomId == itemId }

    override fun createFragment(position: Int): Fragment = MixHomeRoomFragment.newInstance(rooms[position])
}
