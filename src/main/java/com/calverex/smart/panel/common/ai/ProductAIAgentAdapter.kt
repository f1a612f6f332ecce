/*
 * Binds a fixed list of agent beans to centered TextViews built in code, one per row, and sends
 * taps to a single listener that can be set at any time. The shared opacity in itemAlpha is
 * applied only at bind time, so a new value reaches rows already on screen only through the full
 * rebind that setItemAlpha starts.
 */
package com.calverex.smart.panel.common.ai

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The pull-down's row of AI agents: each shows its name; a tap hands the agent on. */
open class ProductAIAgentAdapter(
    private val activity: Activity?,
    private val agents: List<ProductAIAgentInfoBean>
) : RecyclerView.Adapter<ProductAIAgentAdapter.Holder>() {

    interface ItemClickListener {
        fun onItemClick(data: ProductAIAgentInfoBean)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var listener: ItemClickListener? = null
    private var itemAlpha = 1f

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /** The items' opacity (follows the pull). */
    fun setItemAlpha(alpha: Float) {
        // Comparing first means repeated calls with the same value cause no rebind, while a new
        // value rebinds every row so each one picks it up in onBindViewHolder.
        if (itemAlpha != alpha) {
            itemAlpha = alpha
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(activity ?: parent.context).apply {
            gravity = Gravity.CENTER
            // Converts 12 dp to pixels and truncates the result; at density 2.75 that is 33 pixels
            // on each side.
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val agent = agents[position]
        holder.text.text = agent.name
        holder.text.alpha = itemAlpha
        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // after binding still gets taps; with none set, a tap does nothing.
        holder.text.setOnClickListener { listener?.onItemClick(agent) }
    }

    override fun getItemCount(): Int = agents.size
}
