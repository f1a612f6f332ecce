/*
 * Shows a list of day options for choosing a timer's repeat pattern and returns the chosen loops
 * string. initData reads the incoming pattern, initAdapter builds the list from the view model's
 * day options, and initObservers pushes every selection change into the adapter before seeding the
 * selection with the incoming pattern. Leaving by back or home always returns the view model's
 * current selection with RESULT_OK.
 */
package com.calverex.smart.device.restart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.timer.ui.adapter.TimerDayOptionListAdapter
import unnamed.BaseActivity
import unnamed.TimerOptionViewModel

class TimerOptionActivity : BaseActivity() {
    private var adapter: TimerDayOptionListAdapter? = null
    val viewCache = mutableMapOf<Int, View>()
    private val viewModel: TimerOptionViewModel by viewModels()

    override fun getPageName(): String {
        return "TimerRemarkActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c)
        hideTitleBarLine()
        initToolbar()
        initData()
        initTitle()
        initHomeButton()
        initAdapter()
        initObservers()
    }

    override fun onBackPressed() {
        // Back always reports RESULT_OK, so the caller stores the loops value even when nothing
        // was changed.
        returnResult()
    }

    private fun initData() {
        // When the extra is missing, a string of seven zeros is used as the starting selection.
        loop = intent.getStringExtra("device_timer_loop") ?: "0000000"
    }

    private var loop: String? = null

    private fun initTitle() {
        setTitle(com.calverex.smart.base.R.string.t1)
    }

    private fun initHomeButton() {
        setDisplayHomeAsUpEnabled {
            onBackPressed()
        }
    }

    private fun initAdapter() {
        adapter =
            TimerDayOptionListAdapter(this, R.layout.d, viewModel.getDayOptions()).apply {
                setViewModel(viewModel)
            }
        findViewById<RecyclerView>(R.id.i).setAdapter(adapter)
    }

    private fun initObservers() {
        viewModel.getSelectedMode().observe(this) { loop ->
            adapter?.setSelectedMode(loop)
            // Each selection change redraws the whole list so the marked options stay in line with
            // the view model.
            adapter?.notifyDataSetChanged()
        }
        loop?.let {
            // This runs after the observer is attached, so the seeded selection reaches the
            // adapter straight away.
            viewModel.selectMode(it)
        }
    }

    private fun returnResult() {
        val intent = Intent()
        intent.putExtra("device_timer_loop", viewModel.getSelectedMode().value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
