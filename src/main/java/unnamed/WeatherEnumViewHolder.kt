/*
 * Binds one weather option to a cell whose info area is a freshly inflated check item. The item
 * shows a checked or unchecked checkbox icon and, only when checked, a formatted sun-timer label.
 * Tapping the cell reports the option's subtype to checkType.
 */
package unnamed

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.condition.WeatherEnumData

internal class WeatherEnumViewHolder(
    private val binding: WeatherEnumBinding,
    private val checkType: (weatherType: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(weatherData: WeatherEnumData, itemCount: Int) = binding.cell.let { cell ->
        cell.title = weatherData.weatherName
        cell.infoType = 4
        // A new info view is inflated on every bind rather than reused.
        cell.setInfoCustomView(
            WeatherCheckItemBinding.inflate(LayoutInflater.from(cell.context), null, false)
                .let { infoViewBinding ->
                    infoViewBinding.icon.setImageResource(if (weatherData.checked) R.drawable.scene_ic_checkbox_checked else R.drawable.scene_ic_checkbox_uncheck)
                    // Unchecked items get an empty label.
                    infoViewBinding.label.text =
                        if (weatherData.checked) SunTimerFormatter.format(cell.context, weatherData.sunTimer, weatherData.weatherSubType) else ""
                    infoViewBinding.root
                }
        )

        cell.setOnClickListener {
            // The callback receives weatherSubType, not the displayed weatherName.
            checkType(weatherData.weatherSubType)
        }
    }
}
