/*
 * These are hand-written view bindings for the light scene editor's condition/action page. The
 * page binding inflates its layout once. It then builds the action and condition part bindings
 * from containers found inside that same root, so each part looks up its own ids within its
 * container. Each part binding gives its swipe list a vertical LinearLayoutManager while binding,
 * so callers can set adapters straight away.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.example.smarthome.R

/** The light scene editor's condition/action page (layout light_scene_condition_or_action) with its two lists. */
class LightSceneConditionOrActionBinding private constructor(
    val root: View,
    val fcvDetailAction: ActionDetailBinding,
    val fcvDetailCondition: ConditionDetailBinding,
    val touchTarget: View,
    val bottomButton: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LightSceneConditionOrActionBinding {
            // With attach true and a parent, LayoutInflater returns the parent rather than the
            // inflated layout, so the ids below are then searched from the parent.
            val root = inflater.inflate(R.layout.light_scene_condition_or_action, parent, attach)
            return LightSceneConditionOrActionBinding(
                root,
                ActionDetailBinding.bind(root.findViewById(R.id.light_detail_action)),
                ConditionDetailBinding.bind(root.findViewById(R.id.light_detail_condition)),
                root.findViewById(R.id.light_detail_touch_target),
                root.findViewById(R.id.light_detail_bottom_button),
            )
        }
    }
}

/** The action list part (layout light_scene_action_detail). */
class ActionDetailBinding private constructor(
    val root: View,
    val addActionButton: View,
    val actionRecycler: SwipeMenuRecyclerView,
    val addActionFooter: View,
) {
    companion object {
        /**
         * bind inflates nothing; the given root must already hold these ids.
         */
        @JvmStatic
        fun bind(root: View) = ActionDetailBinding(
            root,
            root.findViewById(R.id.light_detail_add_action_button),
            root.findViewById<SwipeMenuRecyclerView>(R.id.light_detail_action_recycler).apply { layoutManager = LinearLayoutManager(root.context) },
            root.findViewById(R.id.light_detail_add_action_footer),
        )
    }
}

/** The condition list part (layout light_scene_condition_detail). */
class ConditionDetailBinding private constructor(
    val root: View,
    val conditionMatchText: TextView,
    val addConditionButton: View,
    val conditionRecycler: SwipeMenuRecyclerView,
    val addConditionFooter: View,
) {
    companion object {
        /**
         * This follows the same contract as the action part; on the page, the root passed in is
         * the light_detail_condition view.
         */
        @JvmStatic
        fun bind(root: View) = ConditionDetailBinding(
            root,
            root.findViewById(R.id.light_detail_condition_match),
            root.findViewById(R.id.light_detail_add_condition_button),
            root.findViewById<SwipeMenuRecyclerView>(R.id.light_detail_condition_recycler).apply { layoutManager = LinearLayoutManager(root.context) },
            root.findViewById(R.id.light_detail_add_condition_footer),
        )
    }
}
