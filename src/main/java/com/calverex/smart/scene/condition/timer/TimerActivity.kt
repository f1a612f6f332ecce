/*
 * Hosts a screen where the user picks a time of day and a repeat mode for a scene timer condition,
 * then saves it through TimerViewModel. onCreate passes the index, business type and optional
 * existing condition from the intent to the view model, then wires up the toolbar save action, the
 * loops cell and the time picker. A collected timer flow pushes view model state back into the
 * loops text and, through HourMinuteListener, into the picker. Picker changes go back to the view
 * model as "HH:mm" strings.
 */
package com.calverex.smart.scene.condition.timer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TimePicker
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.EffectiveType
import com.calverex.smart.scene.model.constant.TimerType
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher as ActivityLauncher
import unnamed.ActivityTimerBinding
import unnamed.ConditionTextFormatter
import unnamed.FeatureFlags
import unnamed.LifecycleScopes
import unnamed.RouterHub
import unnamed.timerModeTexts

@AndroidEntryPoint
class TimerActivity : TimerBaseActivity() {
    private lateinit var binding: ActivityTimerBinding
    private val viewModel by viewModels<TimerViewModel>()
    private var bizType: Int? = null

    private var timeListener: HourMinuteListener? = null

    /**
     * Remembers the hour and minute last set from the view model. Both start at -1, so any picker
     * callback that fires before setHour and setMinute have both run is dropped rather than
     * overwriting the view model's timer.
     */
    inner class HourMinuteListener(private val picker: TimePicker) :
        TimePicker.OnTimeChangedListener {

        private var hour = -1
        private var minute = -1

        fun setHour(hour: Int) {
            this.hour = hour
            picker.hour = hour
        }

        fun setMinute(minute: Int) {
            this.minute = minute
            picker.minute = minute
        }

        override fun onTimeChanged(location: TimePicker?, hour: Int, minute: Int) {
            // Only report changes once the picker has been set from the view model
            if (this.hour != -1 && this.minute != -1) {
                // Each part is zero-padded with Locale.US so the digits stay ASCII under any
                // device locale. For example, hour 9 and minute 3 become "09:03".
                this@TimerActivity.viewModel.updateTimer(
                    String.format(
                        Locale.US, "%02d", hour
                    ) + ":" + String.format(
                        Locale.US, "%02d", minute
                    )
                )
            }
        }
    }

    /**
     * Closes both the create and the edit condition routers on both router services. Each call is
     * skipped when its service lookup returns null.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        RouterHub.rnRouterService()
            ?.closeRouter("key_create_condition_router")
        RouterHub.sceneRnRouterService()
            ?.closeSceneRouter("key_create_condition_router")
        RouterHub.rnRouterService()
            ?.closeRouter("key_edit_condition_router")
        RouterHub.sceneRnRouterService()
            ?.closeSceneRouter("key_edit_condition_router")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When extras exist but lack a key, index falls back to -1 and bizType to 128. With no
        // extras at all, both are null.
        val index = intent.extras?.getInt("extra_timer_index", -1)
        bizType = intent.extras?.getInt("extra_biz_type", 128)
        viewModel.initData(
            timerIndex = index,
            bizType = bizType,
            timerCondition = intent.getSerializableExtra("extra_timer_condition") as? SceneCondition
        )

        // Registered in onCreate, as the Activity Result API requires registration before the
        // activity is started. Only a RESULT_OK result updates the loops, read from
        // "extra_loops_result".
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.updateTimer(
                    loopsValue = it.data?.getStringExtra("extra_loops_result")
                )
            }
        }

        this.binding.toolbar
            .setTitleRes(R.string.timer)
            .setBackListener {
                // Routes the toolbar back button through the same router-closing path as the
                // system back press.
                onBackPressed()
                finish()
            }
            .addRightAction(
                ToolbarBean(
                    actionType = ToolbarActionType.Text,
                    resId = R.string.save,
                    textType = TextType.Bold
                ) {
                    viewModel.saveTimer(
                        activity = this,
                        title = getString(R.string.timer),
                        index = index,
                        bizType = bizType
                    )
                }
            )

        binding.loopsCell.setOnClickListener {
            // Opens the loops selector with the current loops, or with repeat-once when none is
            // set. The launcher is passed along, so the selection returns to the callback
            // registered above.
            RouterHub.sceneConditionService()?.openLoopsSelector(
                this,
                viewModel.currentLoops()
                    ?: TimerType.MODE_REPEAT_ONCE.type,
                EffectiveType.NeedTip.ordinal,
                launcher
            )
        }

        binding.timePicker.run {
            this.setIs24HourView(FeatureFlags.is24HourView(this@TimerActivity))

            timeListener =
                HourMinuteListener(this)
            this.setOnTimeChangedListener(timeListener)
        }

        LifecycleScopes.of(this).launch {
            viewModel.timerFlow()
                .collect {
                    // Null emissions are skipped, so neither the loops text nor the picker
                    // changes.
                    it ?: return@collect
                    binding.loopsCell.setInfoText(
                        it.loops()?.let { type ->
                            if (type !in TimerType.types) {
                                ConditionTextFormatter.formatCondition(this@TimerActivity, type)
                            } else {
                                timerModeTexts[it.loops()]?.let { text ->
                                    getString(
                                        text
                                    )
                                }
                            }
                        }
                    )

                    timeListener?.let { listener ->
                        with(Calendar.getInstance()) {
                            // The time is split on ":" into hour and minute. For example, "18:30"
                            // sets the picker to 18 and 30. If time is null, the current hour and
                            // minute from the device clock are used instead.
                            val parts = it.time()?.split(":")
                            val hour = parts?.get(0)?.toInt() ?: this[Calendar.HOUR_OF_DAY]
                            val minute = parts?.get(1)?.toInt() ?: this[Calendar.MINUTE]
                            listener.setHour(hour)
                            listener.setMinute(minute)
                        }
                    }
                }
        }
    }

    companion object Launcher {

        /**
         * @param timerCondition 开始编辑时的时间条件
         * @param isFromRn 是否在React Native环境中
         */
        fun start(
            context: Context,
            index: Int?,
            timerCondition: SceneCondition?,
            isFromRn: Boolean,
            bizType: Int?,
            resultLauncher: ActivityLauncher<Intent>?
        ) {
            val intent = Intent(context, TimerActivity::class.java)
            intent.putExtra("extra_timer_index", index)
            intent.putExtra("extra_is_from_rn", isFromRn)
            bizType?.let {
                intent.putExtra("extra_biz_type", it)
            }
            if (timerCondition != null) {
                intent.putExtra("extra_timer_condition", timerCondition)
            }
            // When a result launcher is given, the screen is started through it so the caller
            // receives the result. Otherwise it is started with startActivity and no result comes
            // back.
            resultLauncher?.launch(intent) ?: run {
                context.startActivity(intent)
            }
        }
    }
}
