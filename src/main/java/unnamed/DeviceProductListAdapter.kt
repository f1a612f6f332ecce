/*
 * Shows a grouped list where type 1 rows are product titles and type 2 rows are devices. Each
 * item's type must match its class: type 1 items are cast to ProductBean and type 2 items to
 * DeviceBean, so a mismatch throws. A device row's text color and background follow its isSelect
 * flag. The device name is registered as a clickable child view, so taps on it go to the adapter's
 * child click handling.
 */
package unnamed

import androidx.core.content.ContextCompat

import com.calverex.security.base.adapter.BaseMultiItemQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.base.adapter.entity.MultiItemEntity
import com.calverex.security.protect.business.R
import com.calverex.smart.msgcenter.bean.DeviceBean
import com.calverex.smart.msgcenter.bean.ProductBean

class DeviceProductListAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    data
) {
    init {
        addItemType(1, R.layout.msgcenter_product_title)
        addItemType(2, R.layout.msgcenter_widget_device_content_icon)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity) {
        val viewType = helper?.itemViewType
        if (viewType == 1) {
            val productBean = item as ProductBean?
            helper!!.setText(R.id.tv_title, productBean!!.name)
            // Runs on every bind of a title row, not only once.
            expandAll()
        } else if (viewType == 2) {
            val deviceBean = item as DeviceBean?
            if (deviceBean!!.isSelect) {
                helper!!.setTextColor(
                    R.id.tv_device_name,
                    ContextCompat.getColor(mContext, R.color.msgcenter_white)
                )
                helper.setBackgroundRes(
                    R.id.tv_device_name,
                    R.drawable.msgcenter_device_selected_bg
                )
            } else {
                helper!!.setTextColor(
                    R.id.tv_device_name,
                    ContextCompat.getColor(mContext, R.color.r_theme_b3_c01)
                )
                helper.setBackgroundRes(
                    R.id.tv_device_name,
                    R.drawable.msgcenter_device_normal_bg
                )
            }
            helper!!.setText(
                R.id.tv_device_name,
                deviceBean.devName
            )
            helper.addOnClickListener(R.id.tv_device_name)
        }
    }
}
