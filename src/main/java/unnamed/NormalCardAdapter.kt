package unnamed

import android.content.Context
import android.view.ViewGroup
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.normal.AbsNormalCardUIService
import com.calverex.smart.common_card_api.normal.bean.NormalCardBean

/** The normal card's list: its holders come from the registered normal card UI service (as a card). */
class NormalCardAdapter(context: Context) : BaseAdapter<NormalCardBean>(context) {
    override fun createCardHolder(context: Context, parent: ViewGroup, viewType: Int): BaseCardHolder<NormalCardBean> =
        serviceOf(AbsNormalCardUIService::class)!!.createViewHolder(context, parent, viewType, false, false)
}
