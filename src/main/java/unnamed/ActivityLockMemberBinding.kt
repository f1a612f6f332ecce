/*
 * Inflates the lock member layout and hands out its title bar and member list, with the list
 * already given a vertical layout manager.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The lock member condition page's views (layout scene_lock_member): its title bar and the members' list. */
class ActivityLockMemberBinding private constructor(
    val root: View,
    val toolbar: ThingCommonToolbar,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLockMemberBinding {
            val root = inflater.inflate(R.layout.scene_lock_member, null, false)
            val list = root.findViewById<RecyclerView>(R.id.scene_lock_member_list)
            // A RecyclerView lays out no items without a layout manager, so callers only need to
            // set an adapter.
            list.layoutManager = LinearLayoutManager(root.context)
            return ActivityLockMemberBinding(root, root.findViewById(R.id.scene_lock_member_toolbar), list)
        }
    }
}
