/*
 * Reads a run's home id, event id and type from the extras that start puts in the intent, and asks
 * SceneLogRepository for that run's details. When the run arrives, the page fills in its time,
 * trigger and result, plus one inflated row per action. A failed request shows a toast with the
 * exception's message and leaves the page as laid out.
 */
package com.calverex.smart.scene.record.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.record.SceneLogRecord
import com.calverex.smart.scene.record.SceneLogRepository
import com.example.smarthome.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.SceneLogDetailParam
import unnamed.ToastUtil
import java.text.DateFormat
import java.util.Date

/**
 * A scene run's details (not in the first commit; its Hilt base and its parameter SceneLogDetailParam are): when the
 * scene ran, what set it off, how it ended and what each of its actions did. The scene log opens it.
 */
@AndroidEntryPoint
class SceneLogDetailActivity : SceneLogDetailBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.calverex.smart.scene.record.R.layout.scene_activity_log_detail)
        // This generic title is replaced by the run's rule name once the details load.
        setCenterTitle(getString(R.string.scene_log_detail_title))
        setDisplayHomeAsUpEnabled()
        // Missing extras fall back to 0 and an empty string. Only homeId and eventId go into the
        // request.
        val param = SceneLogDetailParam(
            intent.getLongExtra(EXTRA_HOME_ID, 0L),
            intent.getStringExtra(EXTRA_EVENT_ID).orEmpty(),
            intent.getLongExtra(EXTRA_TYPE, 0L),
        )
        // lifecycleScope cancels the request if the activity is destroyed first.
        lifecycleScope.launch {
            // Any other Result case, such as Loading, is ignored.
            when (val result = SceneLogRepository.detail(param.homeId, param.eventId)) {
                is Result.Success -> show(result.data)
                is Result.Error -> ToastUtil.showToast(this@SceneLogDetailActivity, result.exception.message)
                else -> Unit
            }
        }
    }

    private fun show(log: SceneLogRecord) {
        setCenterTitle(log.ruleName)
        // execTime is in milliseconds and is shown as a medium date and time in the device's
        // locale.
        findViewById<TextView>(R.id.scene_log_detail_time).text =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(Date(log.execTime))
        // Any trigger other than "device" or "scene", null included, shows the manual text. For
        // the two named triggers, triggerName goes into the format.
        findViewById<TextView>(R.id.scene_log_detail_trigger).text = when (log.trigger) {
            "device" -> getString(R.string.scene_log_trigger_device, log.triggerName)
            "scene" -> getString(R.string.scene_log_trigger_scene, log.triggerName)
            else -> getString(R.string.scene_log_trigger_manual)
        }
        findViewById<TextView>(R.id.scene_log_detail_result)
            .setText(if (log.success) R.string.scene_log_success else R.string.scene_log_failed)
        val rows = findViewById<LinearLayout>(R.id.scene_log_detail_actions)
        // The rows are cleared first so that showing a run again does not repeat its actions.
        rows.removeAllViews()
        log.actions.forEach { action ->
            val row = LayoutInflater.from(this)
                .inflate(com.calverex.smart.scene.record.R.layout.scene_layout_scene_log_detail_normal, rows, false)
            row.findViewById<TextView>(R.id.scene_log_action_name).text = action.entityName
            row.findViewById<TextView>(R.id.scene_log_action_result).text =
                if (action.success) getString(R.string.scene_log_success)
                else getString(R.string.scene_log_action_failed, action.errorMsg.orEmpty())
            rows.addView(row)
        }
    }

    companion object {
        private const val EXTRA_HOME_ID = "extra_home_id"
        private const val EXTRA_EVENT_ID = "extra_event_id"
        private const val EXTRA_TYPE = "extra_type"

        /** Opens the details of the run the parameter names. */
        fun start(context: Context, param: SceneLogDetailParam) {
            // The keys are private, so start is the only way to build an intent that onCreate can
            // read.
            context.startActivity(
                Intent(context, SceneLogDetailActivity::class.java)
                    .putExtra(EXTRA_HOME_ID, param.homeId)
                    .putExtra(EXTRA_EVENT_ID, param.eventId)
                    .putExtra(EXTRA_TYPE, param.type),
            )
        }
    }
}
