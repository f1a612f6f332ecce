package unnamed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.sdk.bean.DeviceBean
import com.example.smarthome.R

/** The offline devices dialog's views (layout scene_offline_device_list). */
class SceneOfflineDeviceListBinding private constructor(val root: View) {
    val container: View = root.findViewById(R.id.scene_offline_container)
    val recyclerView: RecyclerView = root.findViewById(R.id.scene_offline_list)
    val cancelButton: TextView = root.findViewById(R.id.scene_offline_cancel)
    val confirmButton: TextView = root.findViewById(R.id.scene_offline_confirm)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SceneOfflineDeviceListBinding =
            SceneOfflineDeviceListBinding(inflater.inflate(R.layout.scene_offline_device_list, null, false))
    }
}

/** The offline devices' rows: each device's name. */
class OfflineDeviceListAdapter : ListAdapter<DeviceBean, OfflineDeviceListAdapter.Holder>(object : DiffUtil.ItemCallback<DeviceBean>() {
    override fun areItemsTheSame(oldItem: DeviceBean, newItem: DeviceBean) = oldItem.devId == newItem.devId
    override fun areContentsTheSame(oldItem: DeviceBean, newItem: DeviceBean) = oldItem.getName() == newItem.getName()
}) {
    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.scene_offline_device_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = getItem(position).getName()
    }
}

/**
 * The scene whose offline devices the dialog shows, and the action the scene keeps without them: the
 * scene's id and its actions on devices that are not offline, as JSON for the scene editor.
 */
object OfflineSceneRepository {
    private var scene: NormalScene? = null
    private var offlineIds: List<String> = emptyList()

    fun keep(scene: NormalScene, offlineDeviceIds: List<String>) {
        this.scene = scene
        offlineIds = offlineDeviceIds
    }

    /** Throws when no scene was loaded or no action is left without the offline devices. */
    fun generateOfflineAction(): String {
        val current = scene ?: throw IllegalStateException("no scene")
        val actions = current.actions.orEmpty().filter { it.entityId !in offlineIds }
        if (actions.isEmpty()) throw IllegalStateException(ServiceLocator.getApplication().getString(R.string.scene_offline_no_action))
        return JSONObject().fluentPut("sceneId", current.id).fluentPut("actions", JSON.toJSON(actions)).toJSONString()
    }
}

/** A plain message dialog: TipsDialog.with(activity).message(text).show(). */
class TipsDialog private constructor(private val activity: Activity) {
    private var message: String = ""

    fun message(text: String): TipsDialog = apply { message = text }

    fun show() {
        android.app.AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): TipsDialog = TipsDialog(activity)
    }
}
