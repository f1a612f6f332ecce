/*
 * Binds a SpaceItemState to an info panel and an image. The icon color follows dark mode, the
 * image shows only when isVisible is true, and the panel background takes a theme tint. A tap on
 * the panel first reports the state to SpaceItemViewModel, then passes the tapped view to the
 * click listener.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.theme.api.isDarkMode
import com.calverex.smart.space.container.ability.edit.listener.IItemClickListener
import com.calverex.smart.theme.ThingTheme

/** Compile-only: nothing in the build creates this holder. */
class SpaceItemViewHolder(
    private val viewModel: SpaceItemViewModel,
    private val binding: ConstraintImageBinding,
    private val itemClickListener: IItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vm: SpaceItemState) {
        with(binding.infoPanel) {
            iconFont.setIcon(
                vm.iconCode, if (isDarkMode()) {
                    ThingTheme.B3().n1
                } else {
                    ThingTheme.B3().n3
                }
            )
        }

        // GONE rather than INVISIBLE, so a hidden image gives up its space.
        binding.image.visibility = if (vm.isVisible) View.VISIBLE else View.GONE

        binding.infoPanel.panelBackground.apply {
            ViewCompat.setBackgroundTintList(
                this,
                ColorStateList.valueOf(
                    ThingTheme.b3
                )
            )
            setOnClickListener {
                viewModel.onItemSelected(vm)
                itemClickListener.onItemClick(it)
            }
        }
    }
}
