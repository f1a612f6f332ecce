/*
 * Draws one row per day name and marks it chosen from the repeat string set through
 * setSelectedMode. A tap hands the row's position to the view model's toggleDay, so setViewModel
 * must come first or taps do nothing. The adapter keeps no state of its own beyond that string.
 */
package com.calverex.smart.timer.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R
import unnamed.TimerOptionViewModel

/** The week's days of the repeat page; a tap adds the day to the timer's days or takes it out. */
class TimerDayOptionListAdapter(
    private val context: Context,
    private val layoutId: Int,
    private val days: List<String>
) : RecyclerView.Adapter<TimerDayOptionListAdapter.Holder>() {

    private var viewModel: TimerOptionViewModel? = null
    /**
     * One character per day, '1' for chosen, in the same order as days.
     */
    private var selectedMode: String? = null

    fun setViewModel(viewModel: TimerOptionViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Does not redraw: rows already on screen keep their look until they are bound again.
     */
    fun setSelectedMode(mode: String?) {
        selectedMode = mode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = days.size

    /**
     * Rows past the string's end, or any row when the mode is null, show as not chosen; for
     * "0100000", only position 1 is marked.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = days[position]
        val chosen = selectedMode?.getOrNull(position) == '1'
        // INVISIBLE rather than GONE keeps the mark's space, so the day names stay aligned.
        holder.check.visibility = if (chosen) View.VISIBLE else View.INVISIBLE
        holder.itemView.isSelected = chosen
        // The position is read at tap time, not bind time, so it stays right after rows move.
        holder.itemView.setOnClickListener { viewModel?.toggleDay(holder.bindingAdapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.timer_option_name)
        val check: View = view.findViewById(R.id.timer_option_check)
    }
}
