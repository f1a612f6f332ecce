/*
 * Binds one camera row of a bind list from a BindVideoCameraBean. It fills the image, name,
 * optional room and type labels, then styles the action button O1 in one of three states. A
 * count-down takes priority over ownerBind, and ownerBind takes priority over the opened/openable
 * choice. A final isAI switch sets which of the views O1, e3, x2 and p3 are visible.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.ipc.bean.BindVideoCameraBean

class BindCameraAdapter(data: MutableList<BindVideoCameraBean>?) :
    BaseQuickAdapter<BindVideoCameraBean, BaseViewHolder>(R.layout.s0, data) {
    override fun convert(helper: BaseViewHolder?, item: BindVideoCameraBean?) {
        helper?.getView<SimpleDraweeView>(R.id.i1)?.setImageURI(item?.deviceUrl)
        val tvCameraType = helper?.getView<TextView>(R.id.e3)

        helper?.setText(R.id.N1, item?.deviceName ?: "")
        helper?.getView<TextView>(R.id.Q2)?.apply {
            // The room view is hidden when roomName is null or empty, and its text is still set
            // below.
            visibility = if ((item?.roomName ?: "").isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        helper?.setText(R.id.Q2, item?.roomName)

        // The type label shows the langMap entry keyed by the item's own type, so the text is null
        // when the map lacks that key.
        if (TextUtils.isEmpty(item?.type)) {
            tvCameraType?.visibility = (View.GONE)
            tvCameraType?.text = ("")
        } else {
            tvCameraType?.visibility = (View.VISIBLE)
            tvCameraType?.text = (item?.langMap?.get(item.type))
        }

        // O1 is registered as a clickable child view of the row.
        helper?.addOnClickListener(R.id.O1)
        val mTvOpen = helper?.getView<TextView>(R.id.O1)

        // A count-down row keeps the opened background and the w color, but it shows the remaining
        // count instead of an open label.
        if (item?.isCount!!) {
            mTvOpen?.setBackgroundResource(R.drawable.vas_video_bind_camera_opened_bg)
            mTvOpen?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.w
                )
            )
            // For example, conutDown 5 gives the text "5(" followed by string S2 and ")".
            mTvOpen?.text = item.conutDown.toString() + "(" +
                    mContext.resources.getString(R.string.S2) + ")"
        } else if (item.ownerBind) {
            // A row bound by its owner is shown as opened, unselected and disabled.
            mTvOpen?.isSelected = false
            mTvOpen?.text = (mContext.getString(R.string.p2))
            mTvOpen?.isEnabled = false
            mTvOpen?.setBackgroundResource(R.drawable.vas_video_bind_camera_opened_bg)
            mTvOpen?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.w
                )
            )
        } else {
            // In the normal state the button stays enabled, and its selected state, label and
            // colors follow isOpened.
            mTvOpen?.isSelected = item.isOpened
            mTvOpen?.text = (if (item.isOpened) mContext.getString(R.string.s2) else mContext.getString(
                R.string.r2
            ))
            mTvOpen?.isEnabled = true
            if (item.isOpened) {
                mTvOpen?.setBackgroundResource(R.drawable.vas_video_bind_camera_opened_bg)
                mTvOpen?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.w
                    )
                )
            } else {
                mTvOpen?.setBackgroundResource(R.drawable.vas_video_bind_camera_openable_bg)
                mTvOpen?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.D
                    )
                )
            }
        }

        // The AI flag sets the button and the type label against the x2 and p3 views, using
        // setVisible/setGone calls.
        if (item.isAI) {
            helper?.setVisible(R.id.O1, true)
            helper?.setVisible(R.id.e3, true)
            helper?.setGone(R.id.x2, false)
            helper?.setGone(R.id.p3, false)
        } else {
            helper?.setVisible(R.id.O1, false)
            helper?.setVisible(R.id.e3, false)
            helper?.setVisible(R.id.x2, true)
            helper?.setVisible(R.id.p3, true)
        }
    }
}
