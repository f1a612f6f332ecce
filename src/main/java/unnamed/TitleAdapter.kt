/*
 * Shows a list of strings as heading rows. ListAdapter diffs each submitted list with TitleDiff.
 * onCreateViewHolder builds each row in code as a plain TextView, and onBindViewHolder puts the
 * string at its position into that view.
 */
package unnamed

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.theme.ThingTheme

/** A list's title row (a section's heading), its text in this size (sp) when one is given. */
class TitleAdapter(private val titleSize: Int? = null) : ListAdapter<String, RecyclerView.ViewHolder>(TitleDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The padding from DisplayUtils.dpToPx for 16 goes on the left, top and right sides. It is
        // halved by integer division at the bottom.
        val padding = DisplayUtils.dpToPx(parent.context, 16f)
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding / 2)
            setTextColor(ThingTheme.B3().N1)
            // With no size given, the TextView keeps its default text size.
            titleSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The cast holds because onCreateViewHolder makes every item view a TextView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = getItem(position)
    }

    private object TitleDiff : DiffUtil.ItemCallback<String>() {
        /**
         * Strings carry no separate identity, so both checks compare by equality. Two equal titles
         * in one list look like the same item to the diff.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
