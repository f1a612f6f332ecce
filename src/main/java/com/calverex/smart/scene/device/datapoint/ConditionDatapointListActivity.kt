/*
 * Lists the data points of one device that a condition can test, and hands a tapped one to the
 * condition detail page. onCreate reads the device id, asks the view model for that device's data
 * points and binds them to the list, showing the empty view when there are none. A tap builds a
 * new condition for the row's data point id and launches the detail page through detailLauncher,
 * forwarding this page's RN flag, condition genre and biz type extras. When the detail page
 * returns OK, its data becomes this page's result and both close in turn.
 */
package com.calverex.smart.scene.device.datapoint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.choose.DeviceChooseActivity
import com.calverex.smart.scene.device.datapoint.detail.DeviceConditionDetailActivity
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.example.smarthome.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * A new device condition's data point: the device's data points a condition can test; a tap opens the condition page
 * ([DeviceConditionDetailActivity]) on that data point, which adds the condition to the scene being edited; then this
 * page closes with its result.
 */
@AndroidEntryPoint
class ConditionDatapointListActivity : Hilt_ConditionDatapointListActivity() {

    private val viewModel: ConditionDatapointListViewModel by viewModels()

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires. Only RESULT_OK is forwarded; a cancelled
     * detail page leaves this list open for another choice.
     */
    private val detailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, result.data)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scene_datapoint_list)
        findViewById<ThingCommonToolbar>(R.id.scene_datapoint_toolbar).setTitleRes(R.string.scene_datapoint_title)
            .addLeftAction(ToolbarBean(ToolbarActionType.Text, R.string.scene_cancel, TextType.Normal) { finish() })
        // The id is null when the extra is absent, and it is passed on unchanged to both view
        // model calls and the detail page.
        val deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)
        val datapoints = viewModel.conditionDatapoints(deviceId)
        // The list is still set up when empty, so the empty view and an empty list show together.
        findViewById<View>(R.id.scene_datapoint_empty).visibility = if (datapoints.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.scene_datapoint_list).apply {
            layoutManager = LinearLayoutManager(this@ConditionDatapointListActivity)
            // The extras are read when the row is tapped. Missing ones fall back to false,
            // CONDITION_STYLE_TRIGGER and 128.
            adapter = DeviceChooseActivity.ItemAdapter(datapoints, { it.second }) { (dpId, _) ->
                DeviceConditionDetailActivity.start(
                    this@ConditionDatapointListActivity, deviceId, -1, detailLauncher,
                    intent.getBooleanExtra(EXTRA_IS_FROM_RN, false),
                    intent.getIntExtra(EXTRA_CONDITION_GENRE, CONDITION_STYLE_TRIGGER),
                    intent.getIntExtra(EXTRA_BIZ_TYPE, 128),
                    viewModel.newCondition(deviceId, dpId),
                )
            }
        }
    }

    companion object {
        /**
         * These keys are used both to write the extras in start() and to read them in onCreate, so
         * the two always match.
         */
        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"
        private const val EXTRA_CONDITION_GENRE = "extra_condition_genre"
        private const val EXTRA_BIZ_TYPE = "extra_biz_type"

        /** Opens the page for the device [deviceId], for a condition of [conditionGenre], through [resultLauncher]. */
        @JvmStatic
        fun start(
            context: Context,
            deviceId: String?,
            resultLauncher: ActivityResultLauncher<Intent>,
            isFromRn: Boolean,
            conditionGenre: Int,
            bizType: Int,
        ) {
            resultLauncher.launch(
                Intent(context, ConditionDatapointListActivity::class.java)
                    .putExtra(EXTRA_DEVICE_ID, deviceId)
                    .putExtra(EXTRA_IS_FROM_RN, isFromRn)
                    .putExtra(EXTRA_CONDITION_GENRE, conditionGenre)
                    .putExtra(EXTRA_BIZ_TYPE, bizType),
            )
        }
    }
}
