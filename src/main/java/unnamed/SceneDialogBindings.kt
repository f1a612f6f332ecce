/*
 * Bindings for three scene editor menus: adding an action, a device action and a device condition.
 * Each inflates its layout with the caller's parent and attach flag and finds its views once. Both
 * device menus pair a back view with two FillColorTextView entries. The add-action list gets a
 * vertical LinearLayoutManager when inflated, so it needs only an adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** The scene editor's "add action" menu (layout scene_dialog_action): its content and the list of entries. */
class DialogActionBinding private constructor(val root: View, val contentContainer: View, val recyclerView: RecyclerView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DialogActionBinding {
            // With attach false, the root keeps the parent's layout parameters but is not added to
            // it.
            val root = inflater.inflate(R.layout.scene_dialog_action, parent, attach)
            // The explicit RecyclerView type lets apply set the layout manager. Without one, the
            // list would lay out no entries.
            return DialogActionBinding(
                root,
                root.findViewById(R.id.scene_dialog_action_content),
                root.findViewById<RecyclerView>(R.id.scene_dialog_action_list).apply { layoutManager = LinearLayoutManager(root.context) },
            )
        }
    }
}

/** The device action menu (layout scene_action_device_dialog): back, batch control and device control. */
class ActionDeviceDialogBinding private constructor(
    val root: View,
    val contentContainer: View,
    val actionBack: View,
    val tvBatchControl: FillColorTextView,
    val tvDeviceControl: FillColorTextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ActionDeviceDialogBinding {
            // Same inflation pattern as the add-action menu.
            val root = inflater.inflate(R.layout.scene_action_device_dialog, parent, attach)
            // The two entries are the batch-control and device-control choices, in the
            // constructor's order.
            return ActionDeviceDialogBinding(
                root,
                root.findViewById(R.id.scene_action_device_content),
                root.findViewById(R.id.scene_action_device_back),
                root.findViewById(R.id.scene_action_device_batch),
                root.findViewById(R.id.scene_action_device_control),
            )
        }
    }
}

/** The device condition menu (layout scene_condition_device_dialog): back, a device's event and a device's state. */
class ConditionDeviceDialogBinding private constructor(
    val root: View,
    val contentLayout: View,
    val backButton: View,
    val tvDeviceCondition: FillColorTextView,
    val tvDeviceStatusCondition: FillColorTextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ConditionDeviceDialogBinding {
            // Same inflation pattern as the other menus.
            val root = inflater.inflate(R.layout.scene_condition_device_dialog, parent, attach)
            // tvDeviceCondition holds the view with id scene_condition_device_trigger, and
            // tvDeviceStatusCondition holds scene_condition_device_status. Swapping their order
            // would mix up the two choices.
            return ConditionDeviceDialogBinding(
                root,
                root.findViewById(R.id.scene_condition_device_content),
                root.findViewById(R.id.scene_condition_device_back),
                root.findViewById(R.id.scene_condition_device_trigger),
                root.findViewById(R.id.scene_condition_device_status),
            )
        }
    }
}
