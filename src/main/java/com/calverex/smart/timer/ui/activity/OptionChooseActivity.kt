/*
 * Shows a list of string options, lets the user pick one, and returns the pick to the caller.
 * onCreate reads the options and two positions from the launching intent. It then builds the list
 * with the incoming selection. Pressing back returns the adapter's current selection and the
 * unchanged currentPosition.
 */
package com.calverex.smart.timer.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.timer.ui.R
import unnamed.BaseActivity
import unnamed.OptionChooseAdapter

class OptionChooseActivity :  BaseActivity()  {

    private var options: ArrayList<String> = ArrayList()
    private var titleBackgroundColor = 0
    private var currentPosition = -1
    private var selectedPosition = -1
    private lateinit var adapter: OptionChooseAdapter

    override fun getPageName(): String = "OptionChooseActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c)
        initToolbar()
        // initData must run before initView, because the adapter is built from options and
        // selectedPosition.
        initData()
        initView()
    }

    /**
     * 读取选中时的index
     */
    private fun initData() {
        options = intent.getStringArrayListExtra("dataList")!!
        currentPosition = intent.getIntExtra("currentPosition", -1)
        selectedPosition = intent.getIntExtra("isSelected", -1)
    }

    private fun initView() {
        setDisplayHomeAsUpEnabled()
        if (titleBackgroundColor != 0) {
            mToolBar.setBackgroundColor(titleBackgroundColor)
        }


        findViewById<RecyclerView>(R.id.o).apply {
            layoutManager = LinearLayoutManager(this@OptionChooseActivity)
            // Inside apply, adapter is the RecyclerView property. also copies the same instance
            // into the activity's lateinit field, which onBackPressed reads.
            adapter = OptionChooseAdapter(options, selectedPosition).also {
                this@OptionChooseActivity.adapter = it
            }
        }
    }

    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra("selectedPosition", adapter.getSelectedPosition())
            putExtra("currentPosition", currentPosition)
        }
        // Back always finishes with RESULT_OK, so the caller gets a result even when the selection
        // did not change.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
