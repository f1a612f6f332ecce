/*
 * Fills each contact chooser row from its bean through the quick adapter's convert callback.
 */
package unnamed

import com.calverex.security.vas.R
import com.calverex.security.vas.base.widget.adapter.BaseQuickAdapter
import com.calverex.security.vas.base.widget.adapter.BaseViewHolder2
import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean

/** The contact chooser's rows (ContactActivity): a contact's name, and its number after its calling code. */
class ContactAdapter(data: List<EmergencyContactBean>) :
    BaseQuickAdapter<EmergencyContactBean, BaseViewHolder2>(R.layout.maintenance_contact_item, data) {

    override fun convert(helper: BaseViewHolder2?, item: EmergencyContactBean) {
        helper ?: return
        helper.setText(R.id.maintenance_contact_name, item.getName())
        // Missing parts become empty text. For example, areaCode 44 and phone 7700 give "+44
        // 7700", and a contact with no calling code shows "+ 7700".
        helper.setText(R.id.maintenance_contact_phone, "+${item.areaCode.orEmpty()} ${item.phone.orEmpty()}")
    }
}
