package com.calverex.smart.uibizcomponents.pull

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uibizcomponents.pull.bean.ProductAIAgentInfoBean

/**
 * The pull floor's row of a device's AI agents (the device and product it was opened for): each
 * shows its name at the row's opacity; a tap hands the agent on.
 */
class ProductAIAgentAdapter(
    private val activity: Activity?,
    private val agents: List<ProductAIAgentInfoBean>,
    private val deviceId: String,
    private val pid: String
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

    fun setItemAlpha(alpha: Float) {
        if (itemAlpha != alpha) {
            itemAlpha = alpha
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(activity ?: parent.context).apply {
            gravity = Gravity.CENTER
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val agent = agents[position]
        holder.text.text = agent.name
        holder.text.alpha = itemAlpha
        holder.text.setOnClickListener { listener?.onItemClick(agent) }
    }

    override fun getItemCount(): Int = agents.size
}
