/*
 * Lists devices reported as abnormal, filled from a view model whose LiveData replaces the
 * adapter's data on each emission. onCreate builds the toolbar and a RecyclerView with a header
 * and an empty view. It also sets a tap handler that looks up the tapped device in the home SDK
 * and opens its panel through a located panel-caller service. Observation starts before load is
 * called, so the first results reach the list.
 */
package com.calverex.security.arm.plugin.activity.abnormal

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.api.bean.AbnormalDeviceUIBean
import com.calverex.security.arm.plugin.view.ActivityToolBar
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import unnamed.AbnormalDeviceAdapter
import unnamed.AbnormalDeviceViewModel
import unnamed.BaseActivity
import unnamed.ServiceLocator

class AbnormalDeviceActivity : BaseActivity() {

    companion object

    /**
     * Starts with an empty list. It is built on first access, when onCreate assigns it to the
     * RecyclerView.
     */
    private val adapter by lazy { AbnormalDeviceAdapter(this, ArrayList()) }
    private val viewModel by viewModels<AbnormalDeviceViewModel>()

    /**
     * Calls refresh before subscribing, then pushes each emitted list into the adapter as its
     * whole new data set.
     */
    private fun observeViewModel() {
        viewModel.refresh()
        viewModel.abnormalDevices().observe(this) {
            adapter.setNewData(it)
        }
    }

    override fun getPageName(): String {
        return AbnormalDeviceActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.d)
        findViewById<ActivityToolBar>(R.id.Z).apply {
            setCenterTitle(getString(R.string.q))
            setRightTextColor(R.color.j)
            setLeftImageOnClickListener { onBackPressed() }
        }
        findViewById<RecyclerView>(R.id.W).apply {
            layoutManager = LinearLayoutManager(this@AbnormalDeviceActivity)
            adapter = this@AbnormalDeviceActivity.adapter
        }
        adapter.addHeaderView(layoutInflater.inflate(R.layout.b, null))
        adapter.emptyView = LayoutInflater.from(this)
            .inflate(R.layout.a, findViewById(R.id.W), false)
        // Position indexes adapter.data directly, and the cast requires every item to be an
        // AbnormalDeviceUIBean. If the SDK returns no device for that id, the tap is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val deviceBean = ThingHomeSdk.getDataInstance()
                .getDeviceBean((adapter.data[position] as AbnormalDeviceUIBean).deviceId)
            if (null != deviceBean) {
                ServiceLocator.getInstance()
                    .getService<Any?>(AbsPanelCallerService::class.java.name).let {
                        it as AbsPanelCallerService
                    }
                    .goPanel(this@AbnormalDeviceActivity, deviceBean)
            }
        }
        observeViewModel()
        viewModel.load()
    }
}
