package com.calverex.smart.scene.action.delay

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.example.smarthome.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.DelayActionBinding

/**
 * The delay action page: how long the scene waits before its next action (hours, minutes,
 * seconds; one minute for a new delay). Save puts the delay action into the scene being edited, in
 * place of the action at its index or at the end ([DelayViewModel]).
 */
@AndroidEntryPoint
class DelayActivity : Hilt_DelayActivity() {
    private val viewModel: DelayViewModel by viewModels()
    private lateinit var binding: DelayActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DelayActionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val index = intent.getIntExtra(EXTRA_ACTION_INDEX, -1)
        val publicBiz = intent.getIntExtra(EXTRA_BIZ_TYPE, BIZ_TYPE_PUBLIC) == BIZ_TYPE_PUBLIC

        binding.hours.apply { minValue = 0; maxValue = MAX_HOURS }
        binding.minutes.apply { minValue = 0; maxValue = 59 }
        binding.seconds.apply { minValue = 0; maxValue = 59 }
        binding.toolbar.setTitleRes(R.string.scene_delay_title)
            .addLeftAction(ToolbarBean(ToolbarActionType.Text, R.string.scene_cancel, TextType.Normal) { finish() })
            .addRightAction(ToolbarBean(ToolbarActionType.Text, R.string.scenedit_confirm, TextType.Bold) { save(index, publicBiz) })

        val delay = intent.getSerializableExtra(EXTRA_DELAY_ACTION) as SceneAction?
        if (delay != null) viewModel.applyDelayData(delay) else viewModel.loadDelayAt(index)
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { (hours, minutes, seconds) ->
                binding.hours.value = hours
                binding.minutes.value = minutes
                binding.seconds.value = seconds
            }
        }
    }

    /** The delay as the action keeps it: all of it in minutes ("minutes") and the seconds left over ("seconds"). */
    private fun save(index: Int, publicBiz: Boolean) {
        val action = SceneAction().apply {
            actionExecutor = "delay"
            executorProperty = mapOf(
                "minutes" to (binding.hours.value * 60 + binding.minutes.value).toString(),
                "seconds" to binding.seconds.value.toString(),
            )
        }
        viewModel.saveDelayAction(action, index, publicBiz)
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_ACTION_INDEX = "extra_action_index"
        const val EXTRA_DELAY_ACTION = "extra_delay_action"
        const val EXTRA_BIZ_TYPE = "extra_biz_type"
        private const val BIZ_TYPE_PUBLIC = 128
        /** A delay of under a day. */
        private const val MAX_HOURS = 23
    }
}
