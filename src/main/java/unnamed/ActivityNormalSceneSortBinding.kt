/*
 * Inflates the scene sort layout and hands out its title bar, scene list, empty-list text, bottom
 * action area, and its move-room and delete buttons as fields.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The scene sort page's views (layout activity_normal_scene_sort). */
class ActivityNormalSceneSortBinding private constructor(
    val root: View,
    val toolbar: ThingCommonToolbar,
    val rvSceneList: RecyclerView,
    val tvSceneEmpty: TextView,
    val csytBottomOperateArea: View,
    val btnMoveRoom: View,
    val btnDelete: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNormalSceneSortBinding {
            // No parent is given, so the root comes back detached for the caller to attach.
            val root = inflater.inflate(R.layout.activity_normal_scene_sort, null, false)
            // Arguments are positional, so their order must match the constructor's; each
            // findViewById takes its view type from the matching parameter.
            return ActivityNormalSceneSortBinding(
                root,
                root.findViewById(R.id.scene_sort_toolbar),
                root.findViewById(R.id.scene_sort_list),
                root.findViewById(R.id.scene_sort_empty),
                root.findViewById(R.id.scene_sort_bottom),
                root.findViewById(R.id.scene_sort_move_room),
                root.findViewById(R.id.scene_sort_delete),
            )
        }
    }
}
