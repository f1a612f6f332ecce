/*
 * Binds camera rows for a video binding setting. Each row shows the device image, the name, an
 * optional room label, a localized type label and a bind switch whose look depends on the
 * countdown, owner and opened states. The switch click is registered through the adapter's
 * child-click mechanism, so convert itself only renders the bean's state.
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

class VideoBindCameraAdapter(data: List<BindVideoCameraBean>?) :
    BaseQuickAdapter<BindVideoCameraBean, BaseViewHolder>(R.layout.Y0, data) {

    override fun convert(helper: BaseViewHolder?, item: BindVideoCameraBean?) {
        helper?.let { base ->
            val devImg = base.getView<SimpleDraweeView?>(R.id.i1)
            devImg?.let { SimpleDraweeView ->
                SimpleDraweeView.setImageURI(item?.getDeviceUrl())
            }
        }
        //设备类型
        val devType = helper?.getView<TextView?>(R.id.e3)
        // A null name is shown as an empty string instead of being passed as null.
        helper?.setText(
            R.id.N1,
            if (item?.getDeviceName() == null) "" else item?.getDeviceName()
        )   //设备名称

        val tvRoom = helper?.getView<TextView?>(R.id.Q2)
        // The room label is hidden when the room name is null or empty, but its text is still set
        // below.
        tvRoom?.let { TextView ->
            TextView.visibility =
                if (TextUtils.isEmpty(if (item?.getRoomName() == null) "" else item?.getRoomName())) View.GONE else View.VISIBLE
        }
        helper?.setText(R.id.Q2, item?.getRoomName())   //房间名称


        if (TextUtils.isEmpty(item?.getType())) {
            devType?.let { TextView ->
                TextView.visibility = View.GONE
                TextView.text = ""
            }
        } else {
            devType?.let { TextView ->
                TextView.visibility = View.VISIBLE
                // The type text is the langMap entry for the type key; a missing map or key leaves
                // the text null.
                TextView.text = if (item?.getLangMap() == null) null else item.getLangMap()
                    .get(item.getType())
            }
        }
        helper?.addOnClickListener(R.id.O1)
        //绑定开关
        val bindSwitch = helper?.getView<TextView?>(R.id.O1)

        //开关 已打开 不可关闭
        //开关 已经count是否显示倒计时
        if (!item?.isCount()!!) {
            // getOwnerBind is force-unwrapped, so it must be non-null whenever isCount is false.
            if (item.getOwnerBind()!!) { // 拥有者的状态 开了就是不能关的，不能点击
                bindSwitch?.isSelected = false
                bindSwitch?.text = mContext.getString(R.string.p2)
                bindSwitch?.isEnabled = false
                bindSwitch?.setBackgroundResource(R.drawable.vas_setting_video_bind_camera_opened_bg)
                bindSwitch?.setTextColor(ContextCompat.getColor(mContext, R.color.w))
            } else {
                // For non-owner rows, the selected state, label and colors all follow isOpened:
                // opened uses the opened background with color w, otherwise the openable
                // background with color c.
                bindSwitch?.isSelected = item.isOpened()
                bindSwitch?.text =
                    if (item.isOpened()) mContext.getString(R.string.s2) else mContext.getString(R.string.r2)
                bindSwitch?.isEnabled = true
                if (item.isOpened()) {//开启视频话绑定背景
                    bindSwitch?.setBackgroundResource(R.drawable.vas_setting_video_bind_camera_opened_bg)
                    bindSwitch?.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.w
                        )
                    )
                } else {
                    bindSwitch?.setBackgroundResource(R.drawable.vas_setting_video_bind_camera_openable_bg)
                    bindSwitch?.setTextColor(ContextCompat.getColor(mContext, R.color.c))
                }
            }
        } else {
            // While counting down, the enabled and selected flags keep whatever an earlier bind
            // set. The text is the countdown value followed by the S2 string in parentheses, so 5
            // becomes "5(" + S2 + ")".
            bindSwitch?.setBackgroundResource(R.drawable.vas_setting_video_bind_camera_opened_bg)//设置打开关闭背景
            bindSwitch?.setTextColor(ContextCompat.getColor(mContext, R.color.w))
            bindSwitch?.text =
                item.getConutDown().toString() + "(" + mContext.getResources()
                    .getString(R.string.S2) + ")"
        }
    }
}
