/*
 * Binds one camera quick-operation menu entry in a RecyclerView: bind fills the label, icon and
 * badge from a CameraQuickOperaItem, then chooses one color resource for the icon tint and one for
 * the label text from routeType and itemId. The badge depends on cameraBean, so cameraBean has to
 * be set before bind for it to be considered. setItemEnabled only changes enabled state and alpha,
 * so it can be called before or after bind. Entries whose itemId starts with "cust_menu" never get
 * a tint or text color applied.
 */
package unnamed

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.security.camera.R

class CameraQuickMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvName: TextView = itemView.findViewById(R.id.N)
    private val ivIcon: SimpleDraweeView  = itemView.findViewById(R.id.o)
    private val tvBadge: TextView = itemView.findViewById(R.id.O)

    /**
     * Read only in bind; while it is null the badge stays hidden.
     */
    var cameraBean: HomeCameraBean? = null

    fun bind(itemData: CameraQuickOperaItem) {
        tvName.text = itemData.menuName
        // The icon is first reset to its URI and cleared of tint, because a reused holder may
        // still show the icon or filter left by a previous item.
        ivIcon.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        ivIcon.setImageURI(itemData.menuIcon)
        ivIcon.clearColorFilter()
        tvBadge.visibility = View.GONE
        if(cameraBean != null){
            // The badge is shown only when the camera has no cloud storage and menuStyle is "1"; a
            // null menuStyle never matches.
            if(!cameraBean!!.haveCloudStorage && TextUtils.equals(itemData.menuStyle, "1")){
                tvBadge.visibility = View.VISIBLE
            }
        }
        // Defaults. textColorResId changes only for routeType 0 with dpValue true, so every other
        // branch that copies it into colorFilterResId tints the icon with R.color.g.
        var colorFilterResId = R.color.d
        var textColorResId = R.color.g
        // routeType 0 tints by the boolean dpValue, routeType 3 handles the "speaker" and
        // "recording" entries, and any other routeType tints with the text color.
        when (itemData.routeType) {
            0 -> {
                if(itemData.dpValue){
                    colorFilterResId = R.color.d
                    textColorResId = R.color.d
                }else {
                    colorFilterResId = R.color.g
                }
            }

            3 -> {
                when (itemData.itemId) {
                    "speaker" -> {
                        // 对讲
                        if(itemData.talkModeValue == TalkMode.DOUBLE.talkValue) {
                            // In double talk mode the label and icon are replaced, and the icon is
                            // tinted with R.color.c only while isTalking is true.
                            tvName.text = itemView.resources.getText(R.string.R)
                            if(itemData.isTalking){
                                colorFilterResId = R.color.c
                            } else {
                                colorFilterResId = textColorResId
                            }
                            ivIcon.setImageResource(R.drawable.home_camera_icon_double_talk)
                        } else {
                            tvName.text = itemView.resources.getText(R.string.Q)
                            colorFilterResId = textColorResId
                        }
                    }
                    "recording" -> {
                        // While recording, the recording icon replaces the URI image and is tinted
                        // with R.color.c.
                        if (itemData.isVideoRecording) {
                            colorFilterResId = R.color.c
                            ivIcon.setImageResource(R.drawable.home_camera_icon_recording)
                        } else {
                            colorFilterResId = textColorResId
                        }
                    }
                    else -> colorFilterResId = textColorResId
                }
            }

            else -> colorFilterResId = textColorResId
        }

        // The color resource is read as a string and parsed; any failure is caught and logged,
        // leaving the icon untinted, and the text color below is still set.
        if (colorFilterResId != 0) {
            try {
                if(!itemData.itemId.startsWith("cust_menu")){
                    ivIcon.setColorFilter(Color.parseColor(itemView.resources.getString(colorFilterResId)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if(!itemData.itemId.startsWith("cust_menu")){
            tvName.setTextColor(itemView.resources.getColor(textColorResId))
        }
    }

    /**
     * Disabled entries are dimmed to alpha 0.3 on the icon and label, and re-enabling restores
     * 1.0; the badge is left as bind set it.
     */
    fun setItemEnabled(enable: Boolean) {
        itemView.isEnabled = enable
        ivIcon.isEnabled = enable
        tvName.isEnabled = enable
        if (enable) {
            ivIcon.alpha = 1.0f
            tvName.alpha = 1.0f
        } else {
            ivIcon.alpha = 0.3f
            tvName.alpha = 0.3f
        }
    }
}
