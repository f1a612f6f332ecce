/*
 * Renders one room chip in a scene room list. A selected room is drawn bold with one colour pair
 * and any other room normal with another. Taps report the room id and adapter position.
 */
package unnamed

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.optimize.OnRoomClickListener
import com.calverex.smart.theme.R

internal class SceneRoomViewHolder(
    private val binding: RoomListItemBinding,
    private val listener: OnRoomClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(sceneType: Int, bean: SceneRoomItem, position: Int) {
        // The listener is set again on each bind, so the captured id and position match the latest
        // binding.
        binding.root.setOnClickListener { listener.onRoomClick(bean.roomId, position) }
        // A null selected value is treated as unselected.
        if (bean.selected == true) {
            binding.root.setTypeface(null, Typeface.BOLD)
            binding.root.setFillColor(ContextCompat.getColor(binding.root.context, R.color.U))
            binding.root.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.Z))
        } else {
            binding.root.setTypeface(null, Typeface.NORMAL)
            binding.root.setFillColor(
                ContextCompat.getColor(binding.root.context, R.color.k))
            binding.root.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.e))
        }
        // With subtitle "A" and name "B" the text is "A / B"; a null or empty subtitle shows just
        // the name.
        binding.root.text =
            bean.subtitle.takeIf { !it.isNullOrEmpty() }?.let { "${it} / ${bean.name}" } ?: bean.name
    }

}
