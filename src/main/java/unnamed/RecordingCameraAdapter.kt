/*
 * Renders a list of recording cameras with three row types: 0 for room headers, 1 for camera rows
 * and 2 for detector rows, which bind nothing. A camera row's cover is chosen by comparing a
 * cached snapshot timestamp with a remote cover timestamp, both read from JSON maps in preferences
 * keyed by device id. Each camera row gets its own spinner whose listener writes the chosen option
 * straight back into the row's bean as cameraType. The select icon is tinted according to the
 * bean's isSelect flag.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.base.adapter.BaseMultiItemQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.protect.business.R
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homearmed.setting.bean.RecordingCameraBean
import java.io.File

class RecordingCameraAdapter(data: List<RecordingCameraBean>?) :
    BaseMultiItemQuickAdapter<RecordingCameraBean, BaseViewHolder>(data) {

    init {
        // These type numbers are the same ones convert switches on, so a new type needs both a
        // layout here and a branch there.
        addItemType(0, R.layout.recording_camera_room_item)
        addItemType(1, R.layout.recording_camera_item)
        addItemType(2, R.layout.recording_detector_item)
    }

    /**
     * Picks the remote cover when its timestamp is newer than the cached one, otherwise a local
     * snapshot file, otherwise null. With cached ts 100 and remote ts 200 the remote cover string
     * is parsed. With remote ts 50 it looks for "<deviceId>100.png".
     */
    private fun getCoverUri(activity: Context, deivceId: String?): Uri? {
        var uri: Uri? = null
        var existTs: Long = 0
        val cachedCameraCovers = PreferencesUtil.getString("cacheCameraCovers")
        if (!TextUtils.isEmpty(cachedCameraCovers)) {
            val map: Map<*, *> = JSON.parseObject(
                cachedCameraCovers,
                HashMap::class.java
            )
            // A device missing from the cached map counts as timestamp 0.
            existTs = if (map[deivceId] == null) 0 else map[deivceId] as Long
        }
        val cameraCovers = PreferencesUtil.getString("cameraCovers")
        // Starts as an empty object so that with no stored covers the timestamp below comes out as
        // 0.
        var coverBean: JSONObject? = JSONObject()
        if (!TextUtils.isEmpty(cameraCovers)) {
            val map: Map<*, *> = JSON.parseObject(
                cameraCovers,
                HashMap::class.java
            )
            // A device missing from the remote map leaves coverBean null, which also gives
            // timestamp 0.
            coverBean = map[deivceId] as JSONObject?
        }
        var ts: Long = if (coverBean?.getLong("ts") == null) 0 else coverBean.getLong("ts")
        // A newer remote cover wins over the locally cached snapshot
        if (ts > existTs) {
            val cover = coverBean!!.getString("cover")
            uri = Uri.parse(cover)
        } else {
            // The file name joins the device id and the cached timestamp; device "abc" with ts 100
            // gives filesDir/Camera/abc100.png.
            val file = File(activity.filesDir.absolutePath + "/Camera" + "/" + deivceId + existTs + ".png")
            if (file.exists()) {
                uri = Uri.fromFile(file)
            }
        }
        return uri
    }

    override fun convert(helper: BaseViewHolder?, item: RecordingCameraBean?) {
        when (helper?.itemViewType) {
            0 ->{
                // A roomId of Long.MAX_VALUE marks cameras with no room, shown under the
                // unassigned label.
                if (item?.roomId == Long.MAX_VALUE){
                    helper?.setText(R.id.tv_room_name,mContext.resources.getString(R.string.unassigned_room))
                  }else{
                    // A room the SDK cannot find shows an empty name.
                    helper?.setText(R.id.tv_room_name,ThingHomeSdk.getDataInstance().getRoomBean(item!!.roomId)?.name
                        ?: "")
                    }
            }

            1 -> {
                item?.apply {
                    val coverUri = helper?.getView<SimpleDraweeView>(R.id.iv_camera_cover)
                    // Both preference strings are read and parsed again on every bind of a camera
                    // row.
                    val uri = getCoverUri(mContext,deviceId)
                    if (uri == null){
                        coverUri?.setActualImageResource(R.drawable.protection_camera_bg)
                    }else{
                        coverUri?.setImageURI(uri,null)
                    }
                    helper?.setText(R.id.tv_camera_name, deviceName)
                    val typeSpinner = helper?.getView<Spinner>(R.id.sp_camera_type)
                    // A fresh two-option adapter is built on each bind, with position 0 for the
                    // first option and 1 for the second.
                    val arrayAdapter  = ArrayAdapter<String>(mContext,R.layout.recording_camera_spinner_item)
                    arrayAdapter.add(mContext.resources.getString(R.string.camera_type_first_option))
                    arrayAdapter.add(mContext.resources.getString(R.string.camera_type_second_option))
                    typeSpinner?.adapter = arrayAdapter
                    // cameraType 2 shows position 0 and any other value shows position 1; the
                    // listener maps back 0 to 2 and 1 to 1.
                    typeSpinner?.setSelection(if (cameraType == 2)  0 else 1)
                    typeSpinner?.isEnabled = isSupprotCloud
                    // If the listener fires for the shown position, it writes the mapped value
                    // back, so a cameraType other than 1 or 2 becomes 1.
                    typeSpinner?.onItemSelectedListener = CameraTypeSelectListener(this)
                    // The cloud indicator and the spinner's enabled state both follow
                    // isSupprotCloud.
                    helper?.setVisible(R.id.cloud_indicator, isSupprotCloud)

                    if (isSelect) {
                            val selectedIcon =
                                ContextCompat.getDrawable(mContext, R.drawable.protection_selected)
                            val tintedSelectedIcon = selectedIcon?.let {
                                DrawableTintUtil.tint(
                                    it,
                                    ContextCompat.getColor(mContext, R.color.protection_selected_tint)
                                )
                            }
                            helper?.setImageDrawable(R.id.iv_select,tintedSelectedIcon)
                        } else {
                            val unselectedIcon = ContextCompat.getDrawable(
                                mContext, R.drawable.protection_unselected
                            )
                            val tintedUnselectedIcon = unselectedIcon?.let {
                                DrawableTintUtil.tint(
                                    it,
                                    ContextCompat.getColor(mContext, R.color.protection_unselected_tint)
                                )
                            }
                            helper?.setImageDrawable(R.id.iv_select,tintedUnselectedIcon)
                        }
                }
            }

            // Detector rows show only what their layout provides, with nothing bound from the
            // item.
            2 -> {
            }
        }
    }


    /**
     * Changes the bean held in the list directly and does not notify the adapter, so the row is
     * not redrawn.
     */
    private class CameraTypeSelectListener(private val bean :RecordingCameraBean):AdapterView.OnItemSelectedListener{
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            bean.cameraType = if (position == 0) 2 else 1
        }

        /**
         * With nothing selected, cameraType keeps its previous value.
         */
        override fun onNothingSelected(parent: AdapterView<*>) {

        }

    }

}
