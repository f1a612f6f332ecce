/*
 * Bindings for the scene editor's condition and action sections. Each inflates its layout and
 * looks up its views once. Both give their list a vertical LinearLayoutManager during inflate, so
 * callers only need to set an adapter. The two classes differ only in layout, ids and field names.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.example.smarthome.R

/** The scene editor's condition list (layout scene_detail_condition): title row with the match tip and add button, the list. */
class SceneDetailConditionBinding private constructor(
    val root: View,
    val btnManualAdd: View,
    val tvConditionTip: TextView,
    val tvUpdateTips: TextView,
    val tvEmptyCondition: TextView,
    val viewDivider: View,
    val rvSceneDetailCondition: SwipeMenuRecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SceneDetailConditionBinding {
            // With a parent and attach false, the root takes that parent's layout parameters
            // without being added to it.
            val root = inflater.inflate(R.layout.scene_detail_condition, parent, attach)
            // Each lookup must match its constructor parameter in order and type.
            return SceneDetailConditionBinding(
                root,
                root.findViewById(R.id.scene_detail_condition_add),
                root.findViewById(R.id.scene_detail_condition_tip),
                root.findViewById(R.id.scene_detail_condition_update_tips),
                root.findViewById(R.id.scene_detail_condition_empty),
                root.findViewById(R.id.scene_detail_condition_divider),
                root.findViewById<SwipeMenuRecyclerView>(R.id.scene_detail_condition_list).apply {
                    // A RecyclerView lays out nothing without a layout manager;
                    // LinearLayoutManager defaults to vertical. The explicit type argument on the
                    // lookup is what lets apply reach layoutManager.
                    layoutManager = LinearLayoutManager(root.context)
                },
            )
        }
    }
}

/** The scene editor's action list (layout scene_detail_action): title row with the add button, tips, the list. */
class FragmentSceneDetailActionBinding private constructor(
    val root: View,
    val btnAdd: View,
    val tvTopTips: TextView,
    val tvUpdateTips: TextView,
    val tvEmptyAction: TextView,
    val viewDivider: View,
    val rvSceneDetailAction: SwipeMenuRecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentSceneDetailActionBinding {
            val root = inflater.inflate(R.layout.scene_detail_action, parent, attach)
            // Same pattern as the condition section. tvTopTips sits above the list, and
            // tvEmptyAction is meant for a scene with no actions.
            return FragmentSceneDetailActionBinding(
                root,
                root.findViewById(R.id.scene_detail_action_add),
                root.findViewById(R.id.scene_detail_action_top_tips),
                root.findViewById(R.id.scene_detail_action_update_tips),
                root.findViewById(R.id.scene_detail_action_empty),
                root.findViewById(R.id.scene_detail_action_divider),
                root.findViewById<SwipeMenuRecyclerView>(R.id.scene_detail_action_list).apply {
                    // Set here for the same reason as the condition list, before any adapter is
                    // attached.
                    layoutManager = LinearLayoutManager(root.context)
                },
            )
        }
    }
}
