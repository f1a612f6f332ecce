/*
 * Inflates the weather option row and its check row, each binding holding its root and the views
 * found by id, and lets a list adapter tell option rows apart by their weather sub type.
 * SunTimerFormatter turns a sunrise or sunset offset into the row's signed minute label.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.condition.WeatherEnumData
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.example.smarthome.R

/** A row of a weather kind's options (layout weather_enum_item). */
class WeatherEnumBinding private constructor(val root: View, val cell: ThingCommonCell) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): WeatherEnumBinding {
            val root = inflater.inflate(R.layout.weather_enum_item, parent, attach)
            // The layout must hold this cell id, and the cell is looked up once, when the row is
            // inflated.
            return WeatherEnumBinding(root, root.findViewById(R.id.weather_enum_cell))
        }
    }
}

/** An option row's check mark and its offset label (layout weather_check_item). */
class WeatherCheckItemBinding private constructor(val root: View, val icon: ImageView, val label: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): WeatherCheckItemBinding {
            val root = inflater.inflate(R.layout.weather_check_item, parent, attach)
            return WeatherCheckItemBinding(root, root.findViewById(R.id.weather_check_icon), root.findViewById(R.id.weather_check_label))
        }
    }
}

object WeatherEnumDiffCallback : DiffUtil.ItemCallback<WeatherEnumData>() {
    /**
     * Two options are the same row when their sub type matches, so an option whose other fields
     * change keeps its row and is compared again by equals.
     */
    override fun areItemsTheSame(oldItem: WeatherEnumData, newItem: WeatherEnumData): Boolean =
        oldItem.weatherSubType == newItem.weatherSubType

    override fun areContentsTheSame(oldItem: WeatherEnumData, newItem: WeatherEnumData): Boolean = oldItem == newItem
}

/** A chosen sunrise/sunset option's offset in minutes (none: at the moment itself). */
object SunTimerFormatter {
    /**
     * Signed, in the default locale: -15 gives "-15 min", 30 gives "+30 min", and 0 gives no text.
     */
    fun format(context: Context, sunTimer: Int, subType: String): String =
        if (sunTimer == 0) "" else String.format(java.util.Locale.getDefault(), "%+d min", sunTimer)
}
