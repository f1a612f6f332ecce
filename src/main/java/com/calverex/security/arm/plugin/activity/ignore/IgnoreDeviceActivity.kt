/*
 * Shows the devices to be bypassed for a security mode and reports the user's choice over the SDK
 * event bus. The mode comes from the "mode" extra, and an optional IGNORE_LIST extra fills the
 * adapter before the view model loads. The toolbar back and A post BYPASS_CANCEL, B posts
 * BYPASS_CONTINUE, and each then finishes the screen.
 */
package com.calverex.security.arm.plugin.activity.ignore

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.bean.IgnoreDeviceBean
import com.calverex.security.arm.plugin.bean.RefreshEventBean
import com.calverex.security.arm.plugin.view.ActivityToolBar
import com.calverex.smart.sdk.ThingSdk
import unnamed.BaseActivity
import unnamed.IgnoreDeviceAdapter
import unnamed.IgnoreDeviceViewModel

class IgnoreDeviceActivity : BaseActivity() {

    /**
     * Values carried in RefreshEventBean that tell subscribers whether the user cancelled or
     * continued.
     */
    companion object {
        const val BYPASS_CANCEL = "BYPASS_CANCEL"
        const val BYPASS_CONTINUE = "BYPASS_CONTINUE"
    }

    private val viewModel by viewModels<IgnoreDeviceViewModel>()
    private val adapter by lazy { IgnoreDeviceAdapter(ArrayList()) }

    private fun bindClickListeners() {
        findViewById<ActivityToolBar>(R.id.D).setLeftImageOnClickListener {
            ThingSdk.getEventBus().post(RefreshEventBean(BYPASS_CANCEL))
            finish()
        }
        findViewById<TextView>(R.id.B).setOnClickListener {
            ThingSdk.getEventBus().post(RefreshEventBean(BYPASS_CONTINUE))
            finish()
        }
        findViewById<TextView>(R.id.A).setOnClickListener {
            ThingSdk.getEventBus().post(RefreshEventBean(BYPASS_CANCEL))
            finish()
        }
    }

    private fun observeViewModel() {
        viewModel.ignoreDevices().observe(this) {
            adapter.setNewData(it)
        }
    }

    /**
     * Reloads from the view model's current ignore list. It runs after observeViewModel, so the
     * result reaches the adapter.
     */
    private fun initData() {
        viewModel.loadIgnoreDevices(viewModel.currentIgnoreDevices())
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.C).apply {
            layoutManager = LinearLayoutManager(this@IgnoreDeviceActivity, RecyclerView.VERTICAL, false)
            adapter = this@IgnoreDeviceActivity.adapter
        }
    }

    override fun getPageName(): String {
        return "javaClass"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.f)
        // The cast throws if the extra is missing or is not a ModeType, so callers must always
        // pass it.
        viewModel.setMode(intent.getSerializableExtra("mode") as ModeType)
        // A list from the intent shows at once. A missing or empty one leaves the adapter empty
        // until the view model emits.
        val ignoreDevices = intent.getParcelableArrayListExtra<IgnoreDeviceBean>("IGNORE_LIST")
        if (!ignoreDevices.isNullOrEmpty()) {
            adapter.setNewData(ignoreDevices)
        }
        viewModel.load()
        initView()
        bindClickListeners()
        observeViewModel()
        initData()
    }
}
