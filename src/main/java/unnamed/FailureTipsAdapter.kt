/*
 * Shows a list of styled tip texts, one plain TextView per row. submitList replaces the whole list
 * and redraws every row. Each row can handle taps on its link spans, and it can also report a tap
 * on the whole row to the optional callback.
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The failure page's advice, one row a tip; a row's links (clickable spans) answer taps, and
 * [onTipClick], when given, is told which row was tapped.
 */
class FailureTipsAdapter(
    private val context: Context,
    private val onTipClick: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<FailureTipsAdapter.TipHolder>() {

    /**
     * This list is owned by the adapter. submitList copies the caller's items into it, so later
     * changes to the caller's list show only after the next submitList.
     */
    private val tips = ArrayList<SpannableStringBuilder>()

    fun submitList(items: List<SpannableStringBuilder>) {
        tips.clear()
        tips.addAll(items)
        // The whole list is replaced, so every row is redrawn instead of being changed one by one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipHolder {
        val text = TextView(context)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The gap of 6 dp above and below is converted to pixels for the device's screen density.
        val pad = DisplayUtils.dpToPx(context, 6f)
        text.setPadding(0, pad, 0, pad)
        // Without LinkMovementMethod, the clickable spans in a tip would not respond to taps.
        text.movementMethod = LinkMovementMethod.getInstance()
        return TipHolder(text)
    }

    override fun onBindViewHolder(holder: TipHolder, position: Int) {
        holder.text.text = tips[position]
        // The row's position is read when the tap happens, not when the row is bound, so it stays
        // current after the list changes. It can be RecyclerView.NO_POSITION (-1) if the row has
        // just been removed.
        holder.text.setOnClickListener { onTipClick?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = tips.size

    class TipHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
