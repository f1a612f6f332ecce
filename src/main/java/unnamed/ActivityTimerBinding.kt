/*
 * Inflates the timer condition layout once and keeps its toolbar, loops cell and time picker as
 * fields, so the page reads them without further lookups; the loops cell pairs two views of the
 * layout in an InfoCell.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TimePicker
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The timer condition page's views (layout scene_timer_condition). */
class ActivityTimerBinding private constructor(
    val root: View,
    val toolbar: ThingCommonToolbar,
    val loopsCell: InfoCell,
    val timePicker: TimePicker,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTimerBinding {
            // With a null parent, the root's layout params from the XML are not applied until the
            // caller attaches the view itself.
            val root = inflater.inflate(R.layout.scene_timer_condition, null, false)
            // Each view is found by id inside the new root.
            return ActivityTimerBinding(
                root,
                root.findViewById(R.id.scene_timer_toolbar),
                InfoCell(root.findViewById(R.id.scene_timer_loops), root.findViewById(R.id.scene_timer_loops_info)),
                root.findViewById(R.id.scene_timer_picker),
            )
        }
    }
}
