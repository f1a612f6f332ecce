/*
 * Inflates the effective period layout and returns its toolbar and six cells, each cell titled and
 * given its info type before the private constructor receives it, so inflate is the only way to
 * build one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/**
 * The effective period page's views (layout effective_period): the repeat and city rows and the
 * four parts of the day, each with its check mark (the cell's function button, info type 3).
 */
class EffectivePeriodBinding private constructor(
    val root: View,
    val toolbar: ThingCommonToolbar,
    val tcLoop: ThingCommonCell,
    val tcLocation: ThingCommonCell,
    val thingCellAllDay: ThingCommonCell,
    val thingCellDay: ThingCommonCell,
    val thingCellNight: ThingCommonCell,
    val thingCellCustom: ThingCommonCell,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EffectivePeriodBinding {
            // No parent and not attached: the caller adds root to its own container, and the XML
            // root's layout params for a parent are not applied here.
            val root = inflater.inflate(R.layout.effective_period, null, false)
            // Used for each of the six rows: looks up the cell, reads its title from a string
            // resource and sets its info type.
            fun cell(id: Int, title: Int, infoType: Int) = root.findViewById<ThingCommonCell>(id).apply {
                this.title = root.resources.getString(title)
                this.infoType = infoType
            }
            return EffectivePeriodBinding(
                root,
                root.findViewById(R.id.effective_period_toolbar),
                cell(R.id.tc_loop, R.string.repeat_title, 0),
                cell(R.id.tc_location, R.string.scene_effective_city, 0),
                cell(R.id.thing_cell_all_day, R.string.scene_all_day, 3),
                cell(R.id.thing_cell_day, R.string.scene_daytime, 3),
                cell(R.id.thing_cell_night, R.string.scene_night, 3),
                cell(R.id.thing_cell_custom, R.string.scene_custom_period, 3),
            )
        }
    }
}
