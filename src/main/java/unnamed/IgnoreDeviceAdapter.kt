/*
 * Binds each non-null list entry to a row by loading its icon URL into the image view and setting
 * its device name as text. Null entries are skipped when binding and are removed from any new
 * list.
 */
package unnamed

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.base.adapter.BaseQuickAdapter
import com.calverex.security.arm.plugin.base.adapter.BaseViewHolder
import com.calverex.security.arm.plugin.bean.IgnoreDeviceBean

class IgnoreDeviceAdapter(data: List<IgnoreDeviceBean?>?) :
    BaseQuickAdapter<IgnoreDeviceBean?, BaseViewHolder?>(R.layout.l, data) {

    override fun convert(helper: BaseViewHolder?, item: IgnoreDeviceBean?) {
        // A null item leaves the row's views unchanged.
        if (item == null) return
        helper?.let {
            val image = it.getView<SimpleDraweeView?>(R.id.b)
            if (image != null) {
                image.setImageURI(item.getIconUrl())
            }
        }
        helper?.setText(R.id.e, item.getDeviceName())

    }

    override fun setNewData(data: List<IgnoreDeviceBean?>?) {
        if (data != null) {
            super.setNewData(data.filterNotNull())
        } else {
            super.setNewData(data)
        }
    }
}
