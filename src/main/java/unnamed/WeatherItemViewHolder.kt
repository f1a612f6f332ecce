/*
 * Binds one weather option row: it shows the name and, when the item is disabled, a dimmed title
 * with an attention icon; otherwise it shows a tinted arrow at full opacity. Taps report the item
 * id and disabled flag.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.R
import com.calverex.smart.widget.common.cell.ThingCommonCell

class WeatherItemViewHolder(
    private val binding: WeatherItemBinding,
    private val onWeatherListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(weatherListData: WeatherListData, itemCount: Int) {
        // Set again on every bind, so a recycled row reports its current item.
        binding.root.setOnClickListener {
            onWeatherListener.invoke(
                weatherListData.id,
                weatherListData.isDisabled
            )
        }
        val cell = binding.cell
        cell.title = weatherListData.name
        if (weatherListData.isDisabled) {
            cell.getTitleView()?.alpha = 0.4f
            cell.setArrowImage(R.drawable.scene_ic_attention)
        } else {
            cell.setArrowImageWithTint(
                com.calverex.smart.uicommoncomponents.R.drawable.thing_common_cell_ic_arrow_24dp,
                ContextCompat.getColor(cell.context, com.calverex.smart.theme.R.color.S)
            )
            // Holders are reused, so without this reset a row once disabled would stay dim.
            cell.getTitleView()?.alpha = 1f
        }
    }
}
