/*
 * Binds a list of camera selection items into RecyclerView rows showing icon, name, offline label,
 * room, a checkbox and an alarm type row. Checking a row writes isChecked back into its item,
 * toggles the alarm type row and then notifies the owner through the callback. Tapping the alarm
 * type, when the item allows it, opens a bottom dialog with a two-option picker; the choice is
 * written into item.camera.type and the row is rebound. The item objects are the shared state,
 * changed in place by the rows.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.hosting.associate.bean.AssociateCameraSelectionStatusBean
import com.calverex.security.vas.setting.hosting.view.SingleSelectionView
import com.calverex.smart.home.sdk.ThingHomeSdk

/**
 * onItemCheckStatusChange runs after each user toggle, when the item already holds the new checked
 * value.
 */
class CameraSelectionAdapter(
    val data: List<AssociateCameraSelectionStatusBean>,
    private val onItemCheckStatusChange: () -> Unit
) : RecyclerView.Adapter<CameraSelectionAdapter.CameraSelectionViewHolder>() {

    /**
     * Holds the most recently built picker dialog so the picker's selection callback can dismiss
     * it; each opening of the picker replaces it.
     */
    private var alertDialog: BottomDialog? = null

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CameraSelectionViewHolder, position: Int) {
        val item = data[position]
        holder.itemView.apply {
            findViewById<SimpleDraweeView>(R.id.iv_camera_icon).setImageURI(item.device.iconUrl)
            findViewById<TextView>(R.id.tv_camera_name).text = item.device.name

            findViewById<TextView>(R.id.tv_camera_offline).visibility = if (item.isOnline) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // The room name comes from the SDK's home data, looked up by device id; a device with
            // no room leaves the text null.
            val cameraRoomBean = ThingHomeSdk.getDataInstance()
                .getDeviceRoomBean(item.device.devId)

            findViewById<TextView>(R.id.tv_camera_room).text = cameraRoomBean?.name
            // Detaches the listener from an earlier binding of this recycled view first; otherwise
            // setting isChecked below would fire that listener, overwrite the earlier item's state
            // and call the callback without a user toggle.
            findViewById<CheckBox>(R.id.cb_camera_select).setOnCheckedChangeListener(null)
            findViewById<CheckBox>(R.id.cb_camera_select).isChecked = item.isChecked
            findViewById<CheckBox>(R.id.cb_camera_select).setOnCheckedChangeListener { _, isChecked ->
                item.isChecked = isChecked
                findViewById<LinearLayout>(R.id.ll_alarm_type).visibility =
                    if (isChecked) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                onItemCheckStatusChange()
            }

            // The initial visibility follows the stored state; the listener above only covers
            // later toggles.
            findViewById<LinearLayout>(R.id.ll_alarm_type).visibility =
                if (item.isChecked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // region set associate alarm type

            findViewById<TextView>(R.id.tv_alarm_type).apply {
                this.text = context.getAlarmTypeText(item)
            }

            // The arrow and the click handling below are both gated by canModifyAlarmType.
            findViewById<ImageView>(R.id.iv_alarm_type_arrow).visibility = if (item.canModifyAlarmType) {
                View.VISIBLE
            } else {
                View.GONE
            }

            findViewById<TextView>(R.id.tv_alarm_type).setOnClickListener {
                "camera [${item.device.devId}] alarm type clicked. camera's type is [${item.camera.type}]"
                if (item.canModifyAlarmType) {
                    context.showAlarmTypePicker(item.camera.type) {
                        // update the camera alarm type and refresh the item
                        item.camera.type = it
                        "camera [${item.device.devId}] type changed. camera's type is [${item.camera.type}]"
                        // Uses the holder's current adapter position, since the position passed at
                        // bind time can be stale; the rebind recomputes the text through
                        // getAlarmTypeText.
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
            }

            // endregion set associate alarm type
        }
    }

    // region alarm type
    private fun Context.getAlarmTypeText(it: AssociateCameraSelectionStatusBean): CharSequence {
        // Image text is the default. Example: canModifyAlarmType false, type 2 and
        // remoteCheckedState not 0 gives the video text with the not-modifiable note, passed to
        // createSpannedText with the tip color. If the type is neither 1 nor 2, the result is an
        // empty string.
        var alarmTypeText: CharSequence = getString(R.string.hs_event_record_image)
        val bedSideText = getString(R.string.hs_event_record_video)
        // An unmodifiable item with remoteCheckedState 0 shows the image text whatever its camera
        // type.
        if (it.remoteCheckedState == 0 && !it.canModifyAlarmType) {
            return alarmTypeText
        }
        alarmTypeText =
            if (!it.canModifyAlarmType && it.camera.type == 2) {
                (bedSideText + "(${getString(R.string.hs_alarm_type_not_modifiable)})")
                    .createSpannedText(ContextCompat.getColor(this, R.color.hs_alarm_type_tip_color))
            } else if (!it.canModifyAlarmType && it.camera.type == 1) {
                alarmTypeText
            } else if (it.canModifyAlarmType) {
                // Any modifiable type other than 1, not only 2, shows the video text.
                if (it.camera.type != 1) {
                    bedSideText
                } else {
                    alarmTypeText
                }
            } else {
                ""
            }
        return alarmTypeText
    }

    private fun Context.showAlarmTypePicker(
        currentCameraType: Int,
        onAlarmTypeChanged: (Int) -> Unit
    ) {
        // camera type 2 records video, 1 records images
        val alarmTypeList =
            listOf(
                getString(R.string.hs_event_record_video),
                getString(R.string.hs_event_record_image)
            )
        // Video is preselected only for type 2; every other type preselects image.
        val selectedBedSideOrPIR = if (currentCameraType == 2) {
            alarmTypeList[0]
        } else {
            alarmTypeList[1]
        }
        val signleSelectionView = SingleSelectionView(this).apply {
            setDataWithCallback(alarmTypeList, selectedBedSideOrPIR) {
                // Maps the picked index back to a type: 0 becomes 2 (video), any other index
                // becomes 1 (image). The dialog is then closed through the field.
                if (it == 0) {
                    onAlarmTypeChanged.invoke(2)
                } else {
                    onAlarmTypeChanged.invoke(1)
                }
                alertDialog?.dismiss()
            }
        }

        // The dialog is built on each call with wrap-content height and stored so the selection
        // callback above can reach it.
        alertDialog = BottomDialog.BottomLocationDialogBuilder(
            this@showAlarmTypePicker,
            signleSelectionView,
            getString(R.string.hs_choose_alarm_message_style),
            WindowManager.LayoutParams.WRAP_CONTENT
        ).build()

        if (alertDialog?.isShowing == false) {
            val xx = alertDialog
            xx?.show()
        }
    }

    // endregion alarm type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraSelectionViewHolder {
        return CameraSelectionViewHolder.from(parent)
    }

    class CameraSelectionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        companion object {
            fun from(parent: ViewGroup): CameraSelectionViewHolder {
                // The row layout is inflated without attaching it to the parent, because
                // RecyclerView attaches rows itself.
                return CameraSelectionViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_camera_select, parent, false)
                )
            }
        }
    }
}
