/*
 * Splits the quick widget list into pages and gives each page its own holder, which receives the
 * click handlers passed in here.
 */
package com.calverex.smart.home.adv.card.buds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.AiBudsQuickWidgetPageBean
import com.calverex.smart.home.adv.api.bean.AiThirdBudsDataBean

/** The earbuds card's pager: the quick widgets in pages of [pagerChildCount]. */
class AiThirdBudsQuickPagerAdapter(
    private val editMode: Boolean,
    private val pagerChildCount: Int,
    private val onClickChild: (View) -> Unit,
    private val onLongClickChild: (View) -> Boolean,
    private val onClickApp: (AiThirdBudsDataBean.QuickWidget) -> Unit
) : RecyclerView.Adapter<AiThirdBudsQuickPagerVH>() {
    private val pages = ArrayList<AiBudsQuickWidgetPageBean>()

    /**
     * pagerChildCount must be at least 1, since chunked rejects a smaller size. For example, 7
     * widgets with a count of 3 give pages of 3, 3 and 1, and null or empty gives no pages.
     */
    fun update(widgets: List<AiThirdBudsDataBean.QuickWidget>?) {
        pages.clear()
        widgets.orEmpty().chunked(pagerChildCount).forEach { pages.add(AiBudsQuickWidgetPageBean(it)) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiThirdBudsQuickPagerVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_adv_card_ai_third_buds_page, parent, false)
        // Each page holder gets the same editMode, page size and handlers, so every page behaves
        // alike.
        return AiThirdBudsQuickPagerVH(view, editMode, pagerChildCount, onClickChild, onLongClickChild, onClickApp)
    }

    override fun onBindViewHolder(holder: AiThirdBudsQuickPagerVH, position: Int) = holder.onBind(pages[position])

    override fun getItemCount(): Int = pages.size
}
