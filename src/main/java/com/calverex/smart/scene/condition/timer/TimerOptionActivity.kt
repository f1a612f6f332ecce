/*
 * Lets the user choose the weekdays a timer repeats on, starting from a string of '0'/'1'
 * characters passed in the launching intent and returning the edited string as an activity result.
 * onCreate pairs each day label with one character, the adapter calls toggleWeekday on taps, and
 * both back paths store the result before the screen closes. The effective-period extra decides
 * whether a tip is shown and whether the last selected day may be cleared.
 */
package com.calverex.smart.scene.condition.timer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.constant.EffectiveType
import com.calverex.smart.scene.model.constant.TimerType
import com.calverex.smart.theme.R.color
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.result.ActivityResultLauncher as ResultCallback
import unnamed.StatusBarUtils as StatusBarUtil
import unnamed.TimerOptionAdapter
import unnamed.TimerOptionBinding
import unnamed.TipToast
import unnamed.ToastType

@AndroidEntryPoint
class TimerOptionActivity : TimerOptionBaseActivity() {
    private lateinit var binding: TimerOptionBinding
    /**
     * Pairs of a day-label string resource and its selection character, kept in Sunday-to-Saturday
     * order so the result string keeps the same positions.
     */
    private lateinit var optionList: MutableList<Pair<Int, Char>>
    private lateinit var timerOptionAdapter: TimerOptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TimerOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tipView.visibility =
            if (intent.extras?.getInt("extra_type_effective_period") == EffectiveType.NeedTip.ordinal) View.VISIBLE else View.GONE
        val loops = intent.extras?.getString("extra_loops_type") ?: TimerType.MODE_REPEAT_ONCE.type
        binding.titleBar
            .setTitle(R.string.repeat_title)
            .setOnBackClickListener { onConfirmClick(it) }
            .setNavigationStyle(0)
            .build()

        val labelRes = listOf(
            R.string.sunday,
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday,
            R.string.saturday
        )

        // zip stops at the shorter list, so a loops string under seven characters gives fewer
        // rows, and characters past the seventh are dropped; for example "0111110" marks Monday to
        // Friday.
        optionList = labelRes.zip(loops.toList()).toMutableList()
        timerOptionAdapter = TimerOptionAdapter(::toggleWeekday)
        binding.recyclerView.adapter = timerOptionAdapter
        // A copy is submitted so later in-place edits of optionList do not alter the list the
        // adapter already holds.
        timerOptionAdapter.submitList(optionList.toList())
    }

    override fun initSystemBarColor() {
        StatusBarUtil.setStatusBarColor(
            this,
            ContextCompat.getColor(
                this,
                color.system_bar_color
            )
        )
    }

    private fun onConfirmClick(v: View) {
        saveLoopsResult()
        finish()
    }

    override fun onBackPressed() {
        saveLoopsResult()
        super.onBackPressed()
    }

    private fun saveLoopsResult() {
        // For example, only Sunday selected gives "1000000".
        val result = optionList.joinToString("") { it.second.toString() }
        val loopsIntent = Intent().apply {
            putExtra("extra_loops_result", result)
        }
        setResult(RESULT_OK, loopsIntent)
    }

    private fun toggleWeekday(weekday: Int) {
        // Days are looked up by label resource id; an unknown id is ignored.
        val item = optionList.find { it.first == weekday } ?: return
        val effectivePeriod = intent.extras?.getInt("extra_type_effective_period")

        if (effectivePeriod == EffectiveType.NoTip.ordinal) {
            // The last selected day cannot be deselected
            if (item.second == '1' && optionList.map { it.second }.toString().count { it.toString() == "1" } == 1) {
                TipToast.with(this)
                    .setType(ToastType.ALARM)
                    .setMessage(getString(R.string.select_at_least_one_day))
                    .show()
                return
            }
        }

        val index = optionList.indexOf(item)
        // Any character other than '1' becomes '1'.
        val label = if (item.second == '1') '0' else '1'
        optionList[index] = Pair(item.first, label)
        timerOptionAdapter.submitList(optionList.toList())
    }

    companion object {
        fun launch(context: Context, loops: String, type: Int, resultLauncher: ResultCallback<Intent>?) {
            val intent = Intent(context, TimerOptionActivity::class.java).apply {
                putExtra("extra_loops_type", loops)
                putExtra("extra_type_effective_period", type)
            }
            // Only the launcher route delivers the stored result back to the caller.
            if (resultLauncher != null) {
                resultLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
