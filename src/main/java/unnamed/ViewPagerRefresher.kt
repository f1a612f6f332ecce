/*
 * After a one-second delay, asks the pager's RoomAdapter to refresh its current room.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2

class ViewPagerRefresher {
    fun refreshDelayed(viewPager: ViewPager2?) {
        // A null pager posts nothing.
        viewPager?.run {
            postDelayed(
                {
                    refreshAdapter()
                },
                1000
            )
        }
    }

    /**
     * Throws when the adapter is null or is not a RoomAdapter.
     */
    private fun ViewPager2.refreshAdapter() {
        (adapter as RoomAdapter).refreshCurrentRoom()
    }
}
