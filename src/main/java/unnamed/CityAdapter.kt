/*
 * Lists city entries with one row per CityBean, writes each entry's area name into a text view and
 * registers that view for child clicks.
 */
package unnamed

import com.calverex.security.vas.R
import com.calverex.security.vas.base.widget.adapter.BaseQuickAdapter
import com.calverex.security.vas.base.widget.adapter.BaseViewHolder2
import com.calverex.security.vas.maintenance.repository.bean.CityResultBean

class CityAdapter(data : List<CityResultBean.CityBean>) : BaseQuickAdapter<CityResultBean.CityBean, BaseViewHolder2>(R.layout.h0, data) {


    override fun convert(helper: BaseViewHolder2?, item: CityResultBean.CityBean) {
        helper?.run {
            // A null area name is shown as empty text rather than "null".
            setText(R.id.u2, item.areaName ?: "")
            addOnClickListener(R.id.u2)
        }
    }
}
