/*
 * Holds the delay option's data class and the pieces of the delayed-run dialog: a grid adapter,
 * its spacing decoration, a view binding, a home-id accessor and a channel factory. The adapter
 * diffs DelayOption rows by their seconds and formats each one as hours and/or minutes. A tap
 * reports the row's index and seconds to the OnOptionSelectListener. The caller then submits a new
 * list with the new isSelected flags, and the diff rebinds the changed rows.
 * GridSpacingItemDecoration2 spreads each column's gap so that every cell pair ends up the same
 * distance apart.
 */
package unnamed

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.manual.OnOptionSelectListener
import com.calverex.smart.widget.ThingPicker
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** A delay option of the grid: its seconds, whether it is the user's own last delay, whether it is chosen. */
data class DelayOption(val seconds: Int, val isCustom: Boolean, val isSelected: Boolean)

/** The delay options' grid: each shows its hours and minutes; a tap chooses it. */
class DelayOptionsAdapter(private val listener: OnOptionSelectListener) :
    ListAdapter<DelayOption, DelayOptionsAdapter.Holder>(object : DiffUtil.ItemCallback<DelayOption>() {
        /**
         * Rows are matched by seconds alone, so two options with equal seconds count as one item
         * to the diff.
         */
        override fun areItemsTheSame(oldItem: DelayOption, newItem: DelayOption) = oldItem.seconds == newItem.seconds
        /**
         * Data-class equality compares all three fields, so a row whose isSelected or isCustom
         * flips is rebound.
         */
        override fun areContentsTheSame(oldItem: DelayOption, newItem: DelayOption) = oldItem == newItem
    }) {

    // The holder's root is the TextView itself, so the item layout's top view must be a TextView
    // or the cast in onCreateViewHolder fails.
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.scene_delay_option_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = getItem(position)
        val context = holder.text.context
        /**
         * For 5400 seconds, hours is 1 and minutes is 90 % 60 = 30, which gives the
         * hours-and-minutes string; any leftover seconds under a minute are dropped.
         */
        val hours = option.seconds / 3600
        val minutes = option.seconds / 60 % 60
        holder.text.text = when {
            // Hours are tested first, so 0 or 59 seconds show the minutes string with 0, and 3600
            // shows the hours string with 1.
            hours == 0 -> context.getString(R.string.scene_delay_option_minutes, minutes)
            minutes == 0 -> context.getString(R.string.scene_delay_option_hours, hours)
            else -> context.getString(R.string.scene_delay_option_hours_minutes, hours, minutes)
        }
        /**
         * The selected state is set as well as the background, so any state-dependent colours in
         * the item layout follow the choice.
         */
        holder.text.isSelected = option.isSelected
        holder.text.setBackgroundResource(
            if (option.isSelected) com.calverex.smart.scene.home.R.drawable.scene_bg_delay_option_selected
            else com.calverex.smart.scene.home.R.drawable.scene_bg_delay_option_normal
        )
        /**
         * The position is read when the tap happens, not when the row is bound, because rows can
         * move after binding; NO_POSITION means the row is leaving the list and the tap is
         * ignored.
         */
        holder.text.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener.onSelect(index, getItem(index).seconds)
        }
    }
}

/** Even gaps between a grid's cells (spacing across, rowSpacing down; the outer edges too when includeEdge). */
class GridSpacingItemDecoration2(
    private val spanCount: Int,
    private val spacing: Int,
    private val rowSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    /**
     * With 3 columns, a spacing of 30 and includeEdge, the columns get left and right offsets of
     * 30/10, 20/20 and 10/30, so each inner gap is 10 + 20 = 30 and both edges are 30. Without
     * includeEdge they get 0/20, 10/10 and 20/0, so the outer edges are 0 and each inner gap is
     * still 30.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // With edges, only the first row gets a top gap, and every row gets a bottom gap, so
            // the rows are rowSpacing apart and also rowSpacing from the top and bottom.
            if (position < spanCount) outRect.top = rowSpacing
            outRect.bottom = rowSpacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Without edges, each row after the first gets a top gap, and nothing is added above
            // the first row or below the last.
            if (position >= spanCount) outRect.top = rowSpacing
        }
    }
}

/** The delayed run dialog's views (layout scene_delay_execution_setting). */
class DelayExecutionSettingBinding private constructor(val root: View) {
    /**
     * Each view is looked up once, at construction; these non-null properties reject an id that is
     * missing from the inflated tree.
     */
    val contentLayout: View = root.findViewById(R.id.scene_delay_exec_content)
    val toolbar: ThingCommonToolbar = root.findViewById(R.id.scene_delay_exec_toolbar)
    val delayOptionsList: RecyclerView = root.findViewById(R.id.scene_delay_exec_options)
    val hourPicker: ThingPicker = root.findViewById(R.id.scene_delay_exec_hours)
    val minutePicker: ThingPicker = root.findViewById(R.id.scene_delay_exec_minutes)
    val btnSave: TextView = root.findViewById(R.id.scene_delay_exec_save)

    /**
     * When attach is true, LayoutInflater returns parent, so root is the parent and not the
     * layout's own top view; the lookups still find the children under it.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DelayExecutionSettingBinding =
            DelayExecutionSettingBinding(inflater.inflate(R.layout.scene_delay_execution_setting, parent, attach))
    }
}

/** The current home, as the scene pages call it. */
object SceneSession {
    /**
     * Delegates to RelationUtils.currentRelationId on each call, so the value is never kept here.
     */
    @JvmStatic
    fun currentId(): Long = RelationUtils.currentRelationId()
}

/** A channel of the given capacity (Channel's constants: -1 conflated). */
fun <T> createChannel(capacity: Int): kotlinx.coroutines.channels.Channel<T> = kotlinx.coroutines.channels.Channel(capacity)
