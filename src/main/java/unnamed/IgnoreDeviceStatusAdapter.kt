/*
 * Binds one ignored-device row: the icon URL is loaded into the SimpleDraweeView, the device name
 * is shown, and the same ignored-status string appears on every row.
 */
package unnamed

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.base.adapter.BaseQuickAdapter
import com.calverex.security.arm.plugin.base.adapter.BaseViewHolder
import com.calverex.security.arm.plugin.bean.IgnoreDeviceBean

/**
 * 忽略设备适配器
 */
class IgnoreDeviceStatusAdapter(data: List<IgnoreDeviceBean>?) : BaseQuickAdapter<IgnoreDeviceBean, BaseViewHolder>(
    R.layout.item_ignore_device, data
) {
    override fun convert(helper: BaseViewHolder?, item: IgnoreDeviceBean) {
        // helper is nullable, so each step is null-safe, and a null helper leaves the row
        // unchanged.
        val headView: SimpleDraweeView? = helper?.getView(R.id.iv_device_icon)
        headView?.setImageURI(item.iconUrl)


        helper?.setText(com.calverex.security.arm.R.id.tv_device_name, item.deviceName)

        helper?.setText(R.id.tv_device_status, mContext.getString(R.string.ignored_device_status))


    }

}
