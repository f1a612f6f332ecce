/*
 * Lists the home's devices and groups from the view model, dropping the groups in condition mode,
 * and opens one of two data point pages for a tapped row through a single result launcher. An OK
 * result either goes straight to this chooser's own caller or is parsed into actions for the view
 * model, and the chooser then finishes. A static weak reference to the latest instance lets
 * close() finish it from elsewhere, and onDestroy clears that reference. The extras that start
 * writes are read back in onCreate under the same keys and with the same defaults.
 */
package com.calverex.smart.scene.device.choose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListActivity
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.example.smarthome.R
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

/**
 * The device chooser of a scene's device action: the current home's devices and groups; a tap opens
 * the device action page ([ActionDatapointListActivity]), whose actions go back to the page that
 * opened the chooser for a result, else into the scene being edited; then the chooser closes.
 * A condition's chooser ([EXTRA_CONDITION_TYPE]) lists the devices only and opens the device's data points for a new device
 * condition ([ConditionDatapointListActivity]), which adds it to the scene being edited.
 */
@AndroidEntryPoint
class DeviceChooseActivity : Hilt_DeviceChooseActivity() {

    private val viewModel: DeviceChooseViewModel by viewModels()

    /**
     * Registered as a field, so registration happens at construction, before the activity reaches
     * STARTED as the AndroidX result API requires; one launcher serves both the condition and the
     * action data point pages.
     */
    private val datapointLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data
            // callingActivity is non-null only when this chooser was itself started for a result,
            // and then the data point page's intent is passed through untouched.
            if (callingActivity != null) {
                setResult(Activity.RESULT_OK, data)
            } else {
                // With no caller waiting, the JSON array under this key is parsed into SceneAction
                // objects and added to the scene being edited; a missing extra adds nothing.
                data?.getStringExtra("extra_device_actions_data_result")?.let {
                    viewModel.addActions(JSON.parseArray(it, SceneAction::class.java))
                }
            }
            // Reached only for RESULT_OK, so a cancelled data point page leaves the chooser open
            // for another pick.
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records this instance for close(); a chooser created later replaces the reference.
        current = WeakReference(this)
        setContentView(R.layout.scene_device_choose)
        findViewById<ThingCommonToolbar>(R.id.scene_device_choose_toolbar).setTitleRes(R.string.scene_device_choose_title)
            .addLeftAction(ToolbarBean(ToolbarActionType.Text, R.string.scene_cancel, TextType.Normal) { finish() })
        // The default is -1, which start also writes for a null conditionType; any negative value
        // means action mode and skips the filter below.
        val conditionType = intent.getIntExtra(EXTRA_CONDITION_TYPE, -1)
        // a condition tests a device's data point: groups are offered for actions only
        val items = viewModel.items().filter { conditionType < 0 || it.type == DeviceType.COMMON_DEVICE }
        // The empty view also shows in condition mode when the home has only groups, because they
        // are filtered out.
        findViewById<View>(R.id.scene_device_choose_empty).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.scene_device_choose_list).apply {
            layoutManager = LinearLayoutManager(this@DeviceChooseActivity)
            // ChooseItem::name may return null, and the row then shows no text.
            adapter = ItemAdapter(items, ChooseItem::name) { item ->
                if (conditionType >= 0) {
                    L.i(TAG, "condition $conditionType on ${item.id}")
                    // Condition mode passes on the RN flag, the genre and the business type, with
                    // the same defaults as start (CONDITION_STYLE_TRIGGER and 128).
                    ConditionDatapointListActivity.start(
                        this@DeviceChooseActivity, item.id, datapointLauncher, intent.getBooleanExtra(EXTRA_IS_FROM_RN, false),
                        intent.getIntExtra(EXTRA_CONDITION_GENRE, CONDITION_STYLE_TRIGGER), intent.getIntExtra(EXTRA_BIZ_TYPE, 128),
                    )
                } else {
                    // Action mode passes the item's type, so a group's textual id is opened as a
                    // group; the two nulls are the index and the existing action, so the page
                    // starts with no existing action.
                    ActionDatapointListActivity.start(
                        this@DeviceChooseActivity, item.id, item.type, null, null, datapointLauncher,
                        intent.getBooleanExtra(EXTRA_IS_FROM_RN, false), intent.getIntExtra(EXTRA_BIZ_TYPE, 128),
                        intent.getStringExtra(EXTRA_ZIGBEE_DEV_ID),
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the reference only if it still points here, so destroying an older chooser after
        // a newer one was created does not drop the newer one.
        if (current?.get() === this) current = null
    }

    /** A list of names (the chooser's devices, a device's data points); a tap hands on the row's item. */
    internal class ItemAdapter<T>(private val items: List<T>, private val name: (T) -> String?, private val onClick: (T) -> Unit) :
        RecyclerView.Adapter<ItemAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.scene_datapoint_name)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.scene_datapoint_item, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.name.text = name(items[position])
            // The position captured at bind stays valid because the adapter's list never changes.
            holder.itemView.setOnClickListener { onClick(items[position]) }
        }
    }

    companion object {
        private const val TAG = "EditScene_DeviceChoose"
        const val EXTRA_CONDITION_TYPE = "extra_condition_type"
        const val EXTRA_IS_FROM_RN = "extra_is_from_rn"
        const val EXTRA_BIZ_TYPE = "extra_biz_type"
        const val EXTRA_CONDITION_GENRE = "extra_condition_genre"
        const val EXTRA_ZIGBEE_DEV_ID = "extra_zigbee_dev_id"

        /**
         * Weak, so this static field does not keep a destroyed chooser alive.
         */
        private var current: WeakReference<DeviceChooseActivity>? = null

        /**
         * Opens the chooser: for a condition of [conditionType], else (null) for an action; through
         * [resultLauncher] when one is given.
         */
        @JvmStatic
        fun start(
            context: Context,
            conditionType: Int?,
            resultLauncher: ActivityResultLauncher<Intent>?,
            zigbeeDevId: String?,
            operateSchema: OperateSceneSchemeEnum?,
            isFromRn: Boolean,
            conditionGenre: Int?,
            bizType: Int?,
            roomId: Long?,
        ) {
            // Null arguments become the defaults that onCreate expects: -1 for action mode,
            // CONDITION_STYLE_TRIGGER, 128, and -1L for the room.
            val intent = Intent(context, DeviceChooseActivity::class.java)
                .putExtra(EXTRA_CONDITION_TYPE, conditionType ?: -1)
                .putExtra(EXTRA_ZIGBEE_DEV_ID, zigbeeDevId)
                .putExtra("extra_operate_schema", operateSchema)
                .putExtra(EXTRA_IS_FROM_RN, isFromRn)
                .putExtra(EXTRA_CONDITION_GENRE, conditionGenre ?: CONDITION_STYLE_TRIGGER)
                .putExtra(EXTRA_BIZ_TYPE, bizType ?: 128)
                .putExtra("extra_room_id", roomId ?: -1L)
            // A launcher takes precedence, so the result returns to its owner; a context that is
            // not an activity needs FLAG_ACTIVITY_NEW_TASK to start one.
            when {
                resultLauncher != null -> resultLauncher.launch(intent)
                context is Activity -> context.startActivity(intent)
                else -> context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        /** Closes the open chooser, if there is one. */
        @JvmStatic
        fun close() {
            // Does nothing when no chooser is recorded or when the recorded one has been
            // collected.
            current?.get()?.finish()
        }
    }
}
