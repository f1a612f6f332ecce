/*
 * Binds each maintenance record to a list row, filling in the device icon and name, the remark,
 * the formatted send time and a coloured work-order status. A record whose deviceId is "other"
 * gets a fixed name string and a tinted local drawable instead of its own name and icon URI. All
 * other records load deviceIcon as an image URI and show deviceName.
 */
package unnamed

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.vas.R
import com.calverex.security.vas.base.widget.adapter.BaseQuickAdapter
import com.calverex.security.vas.base.widget.adapter.BaseViewHolder2
import com.calverex.security.vas.maintenance.repository.bean.MaintenanceBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 维修记录列表
 */

class MaintenanceAdapter(data: MutableList<out MaintenanceBean>) :
    BaseQuickAdapter<MaintenanceBean, BaseViewHolder2>(
        R.layout.g0, data
    ) {

    /**
     * One formatter serves every row, and it uses the device's default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())

    override fun convert(helper: BaseViewHolder2?, item: MaintenanceBean) {
        if (helper == null) {
            return
        }

        if (item.deviceId == "other") {
            helper.setText(R.id.c3, mContext.getString(R.string.n1))
            // The !! throws if the drawable resource cannot be loaded.
            val defaultIcon =
                ContextCompat.getDrawable(mContext, R.drawable.vas_maintenance_other_device_has_bg)!!

            val tintColor = ContextCompat.getColor(mContext, R.color.x)

            (helper.getView(R.id.Y) as SimpleDraweeView)
                .setImageDrawable(
                    DrawableTinter.tintDrawableWithColor(defaultIcon, tintColor)
                )
        } else {
            (helper.getView(R.id.Y) as SimpleDraweeView).setImageURI(item.deviceIcon)
            helper.setText(R.id.c3, item.deviceName)
        }

        helper.setText(R.id.V1, item.remark)
        // sendTime is converted with toLong() and formatted as epoch milliseconds, so 0 shows as
        // 1970.01.01 shifted by the local zone offset.
        helper.setText(R.id.Z2, dateFormat.format(item.sendTime.toLong()))

        val status = helper.getView(R.id.X2) as TextView
        // States other than 1 to 3 clear the status view's text.
        when (item.workOrderState) {
            // Each handled state sets both the text and the text colour of the status view.
            1 -> {
                status.text = mContext.getString(R.string.K1)
                status.setTextColor(ContextCompat.getColor(mContext, R.color.i))
            }
            2 -> {
                status.text = mContext.getString(R.string.w1)
                status.setTextColor(ContextCompat.getColor(mContext, R.color.a))

            }
            3 -> {
                status.text = mContext.getString(R.string.L)
                status.setTextColor(ContextCompat.getColor(mContext, R.color.h))
            }
            else -> {
                status.text = ""
            }
        }
    }

}
