/*
 * Lets the user pick a day-repeat mode and returns it to the caller. The list items come from
 * TimerOptionViewModel, and the adapter shares that view model. The selected mode lives in the
 * view model's LiveData, and the activity redraws the list whenever it changes. Back, whether from
 * the system or the toolbar arrow, finishes with RESULT_OK and the current mode under
 * extra_choose_day_mode.
 */
package com.calverex.smart.timer.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.timer.ui.R
import com.calverex.smart.timer.ui.adapter.TimerDayOptionListAdapter
import unnamed.BaseActivity
import unnamed.TimerOptionViewModel

class TimerOptionActivity : BaseActivity()  {

    private val viewModel by viewModels<TimerOptionViewModel>()
    private var adapter: TimerDayOptionListAdapter? = null
    private var titleBackgroundColor = 0
    private var mode: String? = null
    private var chooseDayMode: String? = null
    private val viewCache = mutableMapOf<Int, View>()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.j)
        hideTitleBarLine()
        initToolbar()
        // Extras are read before setupToolbar, which needs titleBackgroundColor.
        readIntentExtras()
        setupToolbar()
        setupBackButton()
        setupRecyclerView()
        observeData()
    }

    private fun readIntentExtras() {
        mode = intent.getStringExtra("mode")
        chooseDayMode = intent.getStringExtra("extra_choose_day_mode")
        titleBackgroundColor = intent.getIntExtra("extra_title_background_color", 0)
    }

    private fun setupToolbar() {
        setTitle(com.calverex.smart.base.R.string.t1)
        if (titleBackgroundColor != 0) {
            mToolBar.setBackgroundColor(titleBackgroundColor)
        }
    }

    private fun setupBackButton() {
        // The up arrow routes through onBackPressed, so both paths return the same result.
        setDisplayHomeAsUpEnabled { onBackPressed() }
    }

    private fun setupRecyclerView() {
        adapter = TimerDayOptionListAdapter(this, R.layout.g, viewModel.getDayOptions()).also {
            it.setViewModel(viewModel)
        }
        getCachedView<RecyclerView>(R.id.m)!!.adapter = adapter
    }

    private fun observeData() {
        viewModel.getSelectedMode().observe(this) { mode ->
            adapter?.setSelectedMode(mode)
            adapter?.notifyDataSetChanged()
        }
        // The incoming mode is applied after the observer is registered. Without the extra,
        // nothing is preselected here.
        chooseDayMode?.let { viewModel.selectMode(it) }
    }

    override fun onBackPressed() {
        returnSelectedDay()
    }

    private fun returnSelectedDay() {
        val intent = Intent().apply {
            // The value is whatever the LiveData holds, which can be null if no mode was ever set.
            putExtra("extra_choose_day_mode", viewModel.getSelectedMode().value)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getPageName(): String {
        return ""
    }
    
    // getCachedView方法 - 使用缓存避免重复查找
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getCachedView(viewId: Int): T? {
        return viewCache.getOrPut(viewId) {
            // A missing view returns null without being cached, so it is searched for again on the
            // next call.
            findViewById<T>(viewId) ?: return null
        } as? T
    }

}
