/*
 * Finds each view by id once, at inflation, so the page reads the toolbar and the three pickers
 * from fields without further lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The delay action page's views (layout scene_delay_action): hours, minutes and seconds. */
class DelayActionBinding private constructor(
    val root: View,
    val toolbar: ThingCommonToolbar,
    val hours: NumberPicker,
    val minutes: NumberPicker,
    val seconds: NumberPicker,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DelayActionBinding {
            // With no parent and attachToRoot false, the caller must attach root itself, and the
            // layout's root layout parameters are not applied.
            val root = inflater.inflate(R.layout.scene_delay_action, null, false)
            return DelayActionBinding(
                root,
                root.findViewById(R.id.scene_delay_toolbar),
                root.findViewById(R.id.scene_delay_hours),
                root.findViewById(R.id.scene_delay_minutes),
                root.findViewById(R.id.scene_delay_seconds),
            )
        }
    }
}
