package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calverex.smart.light.scene.plug.fragment.LightSceneRhythmCustomModeFragment
import com.calverex.smart.light.scene.plug.fragment.LightSceneRhythmNaturalModeFragment

/**
 * The rhythm scene step's mode pages: the natural mode's page for [ModeRhythmItem], the custom mode's for
 * [ModeColorItem]. The pages are the step's children and share its view model.
 */
class ModePagerAdapter(fragment: Fragment, items: List<ModeItem>) : FragmentStateAdapter(fragment) {
    private var items: List<ModeItem> = items

    fun getModeItem(position: Int): ModeItem = items[position]

    fun setItems(items: List<ModeItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /** The mode's content changed: its page is bound again. */
    fun updateColorItem(item: ModeColorItem) = update(item)

    fun updateRhythmItem(item: ModeRhythmItem) = update(item)

    private fun update(item: ModeItem) {
        val position = items.indexOf(item)
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = if (items[position] == ModeRhythmItem) 1L else 2L

    override fun containsItem(itemId: Long): Boolean = items.any { (if (it == ModeRhythmItem) 1L else 2L) == itemId }

    override fun createFragment(position: Int): Fragment = when (items[position]) {
        ModeRhythmItem -> LightSceneRhythmNaturalModeFragment()
        ModeColorItem -> LightSceneRhythmCustomModeFragment()
    }
}
