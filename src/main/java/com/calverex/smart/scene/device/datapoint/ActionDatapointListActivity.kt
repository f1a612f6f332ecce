/*
 * The activity only delegates: onCreate hands its view model to DatapointListUi.show, and start
 * hands its arguments to DatapointListUi.launch. show builds the toolbar and list, routes row taps
 * to the view model's onFunctionClick, and redraws the rows whenever either the functions or the
 * selected actions change. launch writes the extras under fixed keys, with defaults for null
 * arguments, and chooses how to start the intent.
 */
package com.calverex.smart.scene.device.datapoint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.device.DeviceActionData
import com.calverex.smart.scene.model.device.DeviceActionDetailBean
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.example.smarthome.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine

/**
 * The device action page: the functions of a device (or group) with the value chosen for each; a
 * tap on one opens its value chooser ([BaseActionDatapointListActivity]), Next hands the chosen
 * actions back to the page that asked (`extra_device_actions_data_result`).
 */
@AndroidEntryPoint
class ActionDatapointListActivity : Hilt_ActionDatapointListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DatapointListUi.show(this, viewModel) { returnSelectedActions() }
    }

    companion object {
        /** Opens the page for the device [deviceId] (a group's id for [DeviceType.GROUP_DEVICE]); through [resultLauncher] when one is given. */
        @JvmStatic
        fun start(
            context: Context,
            deviceId: String?,
            deviceType: DeviceType?,
            index: Int?,
            sceneAction: SceneAction?,
            resultLauncher: ActivityResultLauncher<Intent>?,
            isFromRN: Boolean,
            bizType: Int?,
            zigbeeDevId: String?,
        ) = DatapointListUi.launch(
            context, Intent(context, ActionDatapointListActivity::class.java),
            deviceId, deviceType, index, sceneAction, resultLauncher, isFromRN, bizType, zigbeeDevId,
        )
    }
}

/** The device action pages' list (new action and edited action): the layout, the rows, the toolbar. */
internal object DatapointListUi {

    fun show(activity: Activity, viewModel: ActionDatapointListViewModel, onNext: () -> Unit) {
        activity.setContentView(R.layout.scene_datapoint_list)
        val toolbar = activity.findViewById<ThingCommonToolbar>(R.id.scene_datapoint_toolbar)
        val list = activity.findViewById<RecyclerView>(R.id.scene_datapoint_list)
        val empty = activity.findViewById<View>(R.id.scene_datapoint_empty)
        toolbar.setTitleRes(R.string.scene_datapoint_title)
            .addLeftAction(ToolbarBean(ToolbarActionType.Text, R.string.scene_cancel, TextType.Normal) { activity.finish() })
            .addRightAction(ToolbarBean(ToolbarActionType.Text, R.string.scene_datapoint_next, TextType.Bold) { onNext() })
        val adapter = FunctionAdapter { viewModel.onFunctionClick(it) }
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        (activity as androidx.lifecycle.LifecycleOwner).lifecycleScope.launchWhenStarted {
            // selectedFlow is combined only as a trigger and its value is dropped. select writes
            // the new value text into the existing beans without changing the functions list, so
            // this re-emission is what redraws a row after a pick.
            viewModel.functions.combine(viewModel.selectedFlow) { functions, _ -> functions }.collect {
                adapter.submit(it)
                // The empty view shows when the device or group has no writable bool, enum or
                // value data points.
                empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    fun launch(
        context: Context,
        intent: Intent,
        deviceId: String?,
        deviceType: DeviceType?,
        index: Int?,
        sceneAction: SceneAction?,
        resultLauncher: ActivityResultLauncher<Intent>?,
        isFromRN: Boolean,
        bizType: Int?,
        zigbeeDevId: String?,
    ) {
        // deviceType travels as its enum name and defaults to COMMON_DEVICE; a null index or
        // business type becomes -1 or 128.
        intent.putExtra("extra_device_id", deviceId)
            .putExtra("extra_device_type", (deviceType ?: DeviceType.COMMON_DEVICE).name)
            .putExtra("extra_action_index", index ?: -1)
            .putExtra("extra_scene_action", sceneAction)
            .putExtra("extra_is_from_rn", isFromRN)
            .putExtra("extra_biz_type", bizType ?: 128)
            .putExtra("extra_zigbee_dev_id", zigbeeDevId)
        // This is the same start order as the chooser's: a launcher first, then the activity, else
        // a new task.
        when {
            resultLauncher != null -> resultLauncher.launch(intent)
            context is Activity -> context.startActivity(intent)
            else -> context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private class FunctionAdapter(private val onClick: (DeviceActionDetailBean) -> Unit) : RecyclerView.Adapter<FunctionAdapter.Holder>() {
        private var items: List<DeviceActionDetailBean> = emptyList()

        fun submit(list: List<DeviceActionDetailBean>) {
            items = list
            // Redraws everything because the same list object may come back with changed values,
            // which a diff would not see.
            notifyDataSetChanged()
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.scene_datapoint_name)
            val value: TextView = view.findViewById(R.id.scene_datapoint_value)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.scene_datapoint_item, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bean = items[position]
            holder.name.text = bean.functionName
            // This needs each bean's first data entry to be a DeviceActionData, and an empty list
            // throws; a value not yet chosen shows as empty text.
            holder.value.text = (bean.deviceActionDataList[0] as DeviceActionData).valueText.orEmpty()
            holder.itemView.setOnClickListener { onClick(bean) }
        }
    }
}
