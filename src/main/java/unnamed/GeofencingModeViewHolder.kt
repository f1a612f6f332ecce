/*
 * Binds one geofencing mode to a list cell, showing the mode's name and explanation with an arrow.
 * A tap reports the mode's type to onModeSelected. Only the first and last cells get rounded
 * corners.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.constant.GeofencingType

class GeofencingModeViewHolder(
    private val binding: GeofencingModeItemBinding,
    private val onModeSelected: (GeofencingType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(mode: GeofencingMode, totalItemSize: Int) {
        binding.cell.run {
            title = context.getString(mode.geofencingName)
            setCaption(context.getString(mode.geofencingExplain))
            showArrow = true
            setOnClickListener { onModeClicked(mode, it) }
            // Position 0 is tested first, so a lone item gets only the top-style radii. With 3
            // items, position 0 and position 2 get the 12f arrays and position 1 gets radius 0.
            when (layoutPosition) {
                0 -> {
                    setCornerRadii(floatArrayOf(12.0f, 12.0f, 0.0f, 0.0f))
                }
                totalItemSize - 1 -> {
                    setCornerRadii(floatArrayOf(0.0f, 0.0f, 12.0f, 12.0f))
                }
                else -> {
                    setCornerRadius(0.0f)
                }
            }
        }
    }

    /**
     * The clicked View is unused; only mode.type is forwarded.
     */
    private fun onModeClicked(mode: GeofencingMode, it: View) {
        onModeSelected.invoke(mode.type)
    }
}
