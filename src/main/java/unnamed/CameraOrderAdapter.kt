/*
 * Binds a list of device and camera-status pairs to rows that show an icon, an offline label, the
 * name, the room and a cover image, and starts an ItemTouchHelper drag when a row's handle is
 * pressed. The list is held by reference, so the list getData returns is the one the adapter
 * renders. Each cover comes from getCoverUri, which gives a remote URI, a local PNG or null; on
 * null a default resource is shown instead.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.vas.R
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.setting.hosting.business.bean.CameraStatusBean
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import java.io.File
import java.util.HashMap

class CameraOrderAdapter constructor(
    private val data: MutableList<Pair<DeviceBean, CameraStatusBean>>,
    private var touchHelper: ItemTouchHelper? = null
) :
    RecyclerView.Adapter<CameraOrderAdapter.CameraViewHolder>() {
    /**
     * Looked up once per adapter and read only when a row has no cover; at that point the !!
     * throws if the locator returned null.
     */
    private val dataSourceService =
        ServiceLocator.get(VasDataSourceService::class.java.name) as VasDataSourceService?

    fun getData(): MutableList<Pair<DeviceBean, CameraStatusBean>> {
        return data
    }

    class CameraViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        companion object FACTORY {
            fun create(parent: ViewGroup): CameraViewHolder {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.w, parent, false)
                return CameraViewHolder(itemView)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CameraViewHolder {
        return CameraViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: CameraViewHolder,
        position: Int
    ) {
        val itemView = holder.itemView
        val itemData = data.get(position)
        itemView.findViewById<SimpleDraweeView>(R.id.i1).setImageURI(itemData.first.iconUrl)
        // 8 and 0 are View.GONE and View.VISIBLE, so the offline label shows only when the device
        // is not online.
        itemView.findViewById<TextView>(R.id.A2).setVisibility(
            if (itemData.first.isOnline) 8 else 0
        )
        itemView.findViewById<TextView>(R.id.a2).setText(itemData.first.name)
        // When the device has no room bean, the room text is set to null.
        itemView.findViewById<TextView>(R.id.q2)
            .setText(ThingHomeSdk.getDataInstance().getDeviceRoomBean(itemData.first.devId)?.name)
        var coverUri = getCoverUri(itemView.context, itemData.first.devId)
        if (coverUri == null) {
            itemView.findViewById<SimpleDraweeView>(R.id.k1)
                .setActualImageResource(dataSourceService!!.getCameraCoverRes())
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.k1)
                .setImageURI(coverUri, null)
        }
        itemView.findViewById<ImageView>(R.id.g0)
            .setOnTouchListener { _: View?, motionEvent: MotionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    // With no touch helper set, pressing the handle does nothing; setTouchHelper
                    // can attach one after construction.
                    touchHelper?.startDrag(holder)
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                false
            }
    }

    fun setTouchHelper(touchHelper: ItemTouchHelper?) {
        this.touchHelper = touchHelper
    }

    // Uses the remote cover when it is newer than the locally cached snapshot.
    private fun getCoverUri(
        context: Context,
        devId: String
    ): Uri? {
        val json = PreferencesUtil.getString("cacheCameraCovers")
        var cacheTs = 0L
        if (!TextUtils.isEmpty(json)) {
            // The cache map is read as devId to a Long timestamp; a devId with no entry keeps
            // cacheTs at 0.
            val mutableMap = JSON.parseObject(json, HashMap::class.java) as MutableMap<Any?, Any?>
            val value = mutableMap[devId]
            if (value != null) {
                cacheTs = value as Long
            }
        }
        // Starts as an empty object, so with no cameraCovers preference getLong("ts") is null and
        // curTs stays 0; a devId missing from that map makes coverBean null, with the same result.
        var coverBean: JSONObject? = JSONObject()
        val json2 = PreferencesUtil.getString("cameraCovers")
        if (!TextUtils.isEmpty(json2)) {
            val mutableMap = JSON.parseObject(json2, HashMap::class.java) as MutableMap<Any?, Any?>
            coverBean = mutableMap[devId] as JSONObject?
        }
        var curTs = 0L
        if (coverBean?.getLong("ts") != null) {
            curTs = coverBean.getLong("ts")
        }
        // Example: with cacheTs 100 and ts 200 the remote cover is returned; with ts 100 or less
        // the local file is tried.
        if (curTs > cacheTs) {
            return Uri.parse(coverBean!!.getString("cover"))
        } else {
            // The name is devId followed by cacheTs, e.g. devId "cam1" with cacheTs 42 gives
            // Camera/cam142.png, and with no cache entry it gives cam10.png.
            val file = File(context.filesDir.absolutePath + "/Camera/" + devId + cacheTs + ".png")
            if (file.exists()) {
                return Uri.fromFile(file)
            } else {
                return null
            }
        }
    }
}
