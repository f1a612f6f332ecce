/*
 * Binds device entries to cells that each show an icon and a name, and outlines the cell whose
 * layout position matches the stored selection. The entry whose devId is "other" gets a bundled
 * placeholder icon tinted with a color resource, and every other entry loads its iconUrl.
 * setSelectedPosition only stores the index. convert reads it while binding, so a cell shows the
 * new border only after the caller rebinds it.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.vas.R
import com.calverex.security.vas.base.widget.adapter.BaseQuickAdapter
import com.calverex.security.vas.base.widget.adapter.BaseViewHolder2
import com.calverex.smart.sdk.bean.DeviceBean

class DeviceAdapter : BaseQuickAdapter<DeviceBean, BaseViewHolder2>(R.layout.e0) {

    /**
     * -1 matches no layout position, so no cell is outlined until a selection is set.
     */
    private var selectedPosition: Int = -1

    override fun convert(helper: BaseViewHolder2?, item: DeviceBean) {
        if (helper != null) {
            // SRC_IN keeps the placeholder's shape but paints it entirely in the color resource.
            if (item.devId == "other") {
                (helper.getView<View>(R.id.b0) as SimpleDraweeView).setActualImageResource(
                    R.drawable.vas_maintenance_other_device
                )
                (helper.getView<View>(R.id.b0) as SimpleDraweeView).hierarchy.setActualImageColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(mContext, R.color.x),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            } else {
                (helper.getView<View>(R.id.b0) as SimpleDraweeView).clearColorFilter()
                (helper.getView<View>(R.id.b0) as SimpleDraweeView).setImageURI(item.iconUrl)
            }
            helper.setText(R.id.u2, item.name)
            // Both branches set a background, so a recycled cell never keeps the border from an
            // earlier selection.
            if (helper.layoutPosition == selectedPosition) {
                (helper.getView<View>(R.id.b0) as SimpleDraweeView).setBackgroundResource(R.drawable.vas_m1_border)
            } else {
                (helper.getView<View>(R.id.b0) as SimpleDraweeView).setBackgroundResource(R.drawable.vas_grey_border)
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        // No refresh is triggered here. Cells that are already bound keep their border until they
        // are bound again.
        selectedPosition = position
    }
}
