/*
 * Shows one recently used mini widget as an icon and a title. On click, it asks the intelligence
 * state service to navigate to the bean's url as a mini app route.
 */
package unnamed

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_dpc.R
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.RecentlyMiniWidgetBean
import com.calverex.smart.intelligence.api.bean.RouteInfo
import com.calverex.smart.personal.core.bean.RouteType
import com.calverex.smart.widget.ThingSimpleDraweeView

class MiniWidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val iconView: ThingSimpleDraweeView = itemView.findViewById(R.id.c)
    private val titleView: TextView = itemView.findViewById(R.id.v)
    /**
     * Looked up once per holder; when it is null, clicks do nothing.
     */
    private val stateService: AbsIntelligenceStateService? = serviceOf<AbsIntelligenceStateService>()

    private fun onItemClick(holder: MiniWidgetViewHolder, bean: RecentlyMiniWidgetBean, view: View) {
        // Navigates with the mini DPC widget card id, a mini app route whose link is the bean's
        // url, and the intelligence event source.
        holder.stateService?.navigate(
            holder.itemView.context, CardType.MINI_DPC_WIDGET.cardId,
            RouteInfo(RouteType.MINI_APP.entranceType).apply {
                link = bean.url
            }, AbsIntelligenceStateService.EventSource.INTELLIGENCE
        )
    }

    fun bind(bean: RecentlyMiniWidgetBean) {
        iconView.setImageURI(bean.icon)
        titleView.text = bean.name

        // The listener is set again on each bind, so a recycled holder opens the bean it was bound
        // to last.
        itemView.setOnClickListener {
            onItemClick(this@MiniWidgetViewHolder,bean,it)
        }
    }
}
