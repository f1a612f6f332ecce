/*
 * Shows one page's quick widgets as a list whose contents are replaced wholesale on each update.
 */
package com.calverex.smart.home.adv.card.buds

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.AiThirdBudsDataBean

/** One pager page's quick widgets; taps go to the page's listeners. */
class AiThirdBudsQuickAdapter(
    private val editMode: Boolean,
    private val pager: AiThirdBudsQuickPagerVH
) : RecyclerView.Adapter<AiThirdBudsQuickVH>() {
    /**
     * The adapter's own copy: update clears and refills it, so later changes to the caller's list
     * do not reach it.
     */
    private val widgets = ArrayList<AiThirdBudsDataBean.QuickWidget>()

    fun update(page: List<AiThirdBudsDataBean.QuickWidget>) {
        widgets.clear()
        widgets.addAll(page)
        // Redraws every row, since no per-item change is tracked.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiThirdBudsQuickVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_adv_card_ai_third_buds_item, parent, false)
        // Every holder shares the adapter's editMode and the pager holder's long-press and
        // quick-click handlers.
        return AiThirdBudsQuickVH(view, editMode, pager.normalLongClickListener, pager.quickClickBlock)
    }

    override fun onBindViewHolder(holder: AiThirdBudsQuickVH, position: Int) = holder.onBind(widgets[position])

    override fun getItemCount(): Int = widgets.size
}
