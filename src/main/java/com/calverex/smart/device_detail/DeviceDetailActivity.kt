package com.calverex.smart.device_detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.ArcherListManager
import unnamed.ArcherConfigLoader
import unnamed.BaseActivity
import unnamed.DeviceDetailViewModel

/**
 * The device detail page (route panelMore, opened by the panel's "more" button): the cells of the
 * local config deviceDetail/deviceDetailConfigList.json for the device or group of the intent.
 * It hands back the view model's result (the new name, if it changed) when it closes, and closes once
 * the device is removed.
 */
class DeviceDetailActivity : BaseActivity() {
    private lateinit var listManager: ArcherListManager

    private val viewModel: DeviceDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_detail)
        initToolbar()
        // The cells fetch this view model from the page, so it reads the intent first.
        viewModel.handleIntent(intent)
        val groups = ArcherConfigLoader("deviceDetailConfigList.json", "deviceDetail").getGroupList()
        listManager = ArcherListManager.Builder().setContext(this)
            .setRecyclerView(findViewById<RecyclerView>(R.id.rv_device_detail)).setGroupData(groups).build()
        // The remover reports 1019 (removeSuccess) or 1013 (removeError) only after the device has left
        // the cloud (DeviceRemover.notifyRemoveResult); either way the page on the removed device closes.
        viewModel.removeSuccess.observe(this) { finish() }
        viewModel.removeError.observe(this) { finish() }
    }

    override fun getPageName(): String = "DEVICE_DETAIL"

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
    }

    override fun finish() {
        setResult(RESULT_OK, viewModel.buildResultIntent())
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        listManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
