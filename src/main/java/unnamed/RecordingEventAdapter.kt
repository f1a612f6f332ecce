/*
 * Recording-event list adapter that maps four item types to layouts and binds views per type.
 */
package unnamed

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.base.adapter.BaseMultiItemQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.protect.business.R
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homearmed.setting.bean.RecordingEventBean

class RecordingEventAdapter(data: List<RecordingEventBean>?) : BaseMultiItemQuickAdapter<RecordingEventBean, BaseViewHolder?>(data) {
    init {
        addItemType(1, R.layout.R)
        addItemType(0, R.layout.P)
        addItemType(2, R.layout.A)
        addItemType(3, R.layout.B)
    }

    override fun convert(helper: BaseViewHolder?, item: RecordingEventBean?) {
        when (helper?.itemViewType) {
            0 -> {
                // Long.MAX_VALUE as roomId shows string m; other ids show the room name from
                // ThingHomeSdk, or empty text for an unknown room.
                helper.setText(R.id.L1,
                        if (item?.roomId == Long.MAX_VALUE) mContext.resources.getString(R.string.m)
                        else ThingHomeSdk.getDataInstance().getRoomBean(item!!.roomId)?.name ?: "")
            }
            1 -> {
                helper.setText(R.id.N0, item?.deviceName)
                helper.getView<SimpleDraweeView>(R.id.M0).setImageURI(item?.deviceUrl)
                // S0 is shown only when isLinked is true; a null item hides it.
                helper.setVisible(R.id.S0, item?.isLinked == true)
            }
            // Type 3 binds only a fixed text; type 2 and unknown types fall to the empty else and
            // get no binding.
            3 -> {
                helper.setText(R.id.L1, R.string.w)
            }
            else -> {}
        }
    }
}
