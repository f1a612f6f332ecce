/*
 * Inflates the weather condition list screen, wrapping its toolbar in a TitleBar and giving its
 * RecyclerView a vertical linear layout, and inflates the list's rows with their cell.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** The weather condition list's views (layout weather_list). */
class WeatherListBinding private constructor(
    val root: View,
    val titleBar: TitleBar,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WeatherListBinding {
            // Inflated with no parent, so the layout root's own layout_ attributes are dropped and
            // the root stays detached until it is added to a view.
            val root = inflater.inflate(R.layout.weather_list, null, false)
            return WeatherListBinding(
                root,
                TitleBar(root.findViewById(R.id.weather_list_toolbar)),
                root.findViewById<RecyclerView>(R.id.weather_list).apply {
                    // Without a layout manager a RecyclerView lays out no rows; this one stacks
                    // them vertically by default.
                    layoutManager = LinearLayoutManager(root.context)
                },
            )
        }
    }
}

/** A row of the weather condition list (layout weather_item). */
class WeatherItemBinding private constructor(val root: View, val cell: com.calverex.smart.widget.common.cell.ThingCommonCell) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: android.view.ViewGroup?, attach: Boolean): WeatherItemBinding {
            val root = inflater.inflate(R.layout.weather_item, parent, attach)
            return WeatherItemBinding(root, root.findViewById(R.id.weather_item_cell))
        }
    }
}
