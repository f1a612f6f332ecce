/*
 * Single-item adapter for the gateway card, whose holder comes from the AbsGateWayCardUIService
 * found via serviceOf.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.gateway.AbsGateWayCardUIService
import com.calverex.smart.common_card_api.gateway.bean.GateWayCardBean

class GateWayCardAdapter(context: Context) : BaseAdapter<GateWayCardBean>(context) {
    private val cardUiService: AbsGateWayCardUIService? = serviceOf(AbsGateWayCardUIService::class)

    /**
     * Always one row, even with no data; binding is then skipped, leaving the holder as created.
     */
    override fun getItemCount(): Int = 1

    override fun createCardHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseCardHolder<GateWayCardBean> {
        // Needs both the service and its holder to be non-null, else the !! throws
        // NullPointerException.
        return cardUiService?.createGatewayCardHolder(context, parent, viewType)!!
    }

    override fun onBindViewHolder(holder: CardViewHolder<GateWayCardBean>, position: Int) {
        if (getDataList().isNotEmpty()) {
            super.onBindViewHolder(holder, position)
        }
    }
}
