/*
 * Shows the user's security devices in one list, with a header over the favorite run and another
 * over the non-favorite run, and lets the user open a device's panel or go to an edit screen. Each
 * resume asks the view model to load devices. Its observed device list replaces the adapter
 * contents in place. The edit button sends a snapshot of the current list to the edit screen. An
 * OK result from that screen is passed on as this activity's own result; otherwise the result
 * stays canceled.
 */
package com.calverex.security.armed.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.armed.R
import com.calverex.security.armed.bean.FavoriteDeviceBean
import com.calverex.security.armed.bean.SecurityDeviceUiBean
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import unnamed.BaseActivity
import unnamed.SecurityDeviceAdapter
import unnamed.DeviceViewModel
import unnamed.SectionDecoration
import unnamed.ServiceLocatorDelegate

class FavoriteDeviceListActivity : BaseActivity() {

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, FavoriteDeviceListActivity::class.java)
            return intent
        }
    }

    private val viewModel: DeviceViewModel by viewModels()
    /**
     * Looked up by class name and may be null; a device tap then does nothing, because the call
     * below is made through a safe call.
     */
    private val mAbsPanelCallerService: AbsPanelCallerService? by ServiceLocatorDelegate<AbsPanelCallerService>(
        AbsPanelCallerService::class.java.name
    )
    /**
     * Tags the edit-screen launch so onActivityResult reacts only to that screen's answer.
     */
    private val requestCode = 11

    private val toolbar: ActivityToolBar by lazy { findViewById(R.id.a) }
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.o0) }
    private lateinit var adapter: SecurityDeviceAdapter

    override fun getPageName(): String {
        return FavoriteDeviceListActivity::class.java.simpleName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK from the edit screen changes the result. Anything else leaves the
        // RESULT_CANCELED set in onCreate.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c)
        initView()
        setResult(RESULT_CANCELED)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the edit screen, so any changes made
        // there are reloaded.
        refreshData()
    }

    private fun createSectionDecoration(
        devices: List<SecurityDeviceUiBean>,
        @StringRes title: Int,
        select: (device: SecurityDeviceUiBean) -> Boolean
    ): SectionDecoration {
        val view = LayoutInflater.from(this).inflate(R.layout.i, null, false).also {
            val titleView: TextView = it.findViewById(R.id.c1)
            titleView.text = getString(title)
        }
        // The header is drawn above the first device of each selected section
        return SectionDecoration(view) { positionOfDevice ->
            val devicePrevious = positionOfDevice - 1
            val prevSubSection = if (devicePrevious >= 0) {
                select(devices[devicePrevious]).not() and select(devices[positionOfDevice])
            } else {
                select(devices[positionOfDevice])
            }
            prevSubSection
        }
    }

    private fun refreshData() {
        viewModel.loadDevices()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onEditClick(view: View) {
        // With nothing loaded, the edit screen is not opened.
        if (adapter.data.isEmpty()) {
            return
        }
        val devices = ArrayList<FavoriteDeviceBean>(adapter.data.size)
        for (device in adapter.data) {
            devices.add(FavoriteDeviceBean().also {
                it.deviceId = device.device.devId
                // The edit screen receives the favorite flag as 1 or 0, together with the device
                // id and the current order.
                it.favorite = if (device.isFavorite) 1 else 0
                it.order = device.order
            })
        }
        val intent = FavoriteDeviceEditActivity.createIntent(this, devices)
        startActivityForResult(intent, requestCode)
    }

    private fun onDevicesChanged(devices: List<SecurityDeviceUiBean>) {
        // The list is changed in place rather than swapped, because both section decorations hold
        // this same list object and must index into the current devices.
        adapter.data.clear()
        adapter.data.addAll(devices)
        adapter.notifyDataSetChanged()
    }

    private fun onToastMessage(message: String) {
        showToast(message)
    }

    private fun initView() {
        toolbar.also {
            it.setCenterTitle(getString(R.string.p))
            it.setLeftImageOnClickListener { view -> onBackClick(view) }
            it.setCenterTitleColor(ContextCompat.getColor(this, R.color.e))
            it.setRightImageColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.i
                ),
                PorterDuff.Mode.SRC_IN
            )
            it.setRightImageResource(ContextCompat.getDrawable(this, R.drawable.armed_ic_edit))
            it.setRightImageOnClickListener { view -> onEditClick(view) }
        }
        adapter = SecurityDeviceAdapter(ArrayList(), {
            // Tapping a device opens its panel through the looked-up service, passing this
            // activity and the tapped item's device.
            val service: AbsPanelCallerService? = mAbsPanelCallerService
            service?.goPanel(this@FavoriteDeviceListActivity, it.device)
        })
        recyclerView.also {
            it.adapter = adapter
            // Two decorations share one header layout: one titles the favorite run, the other
            // titles the rest.
            it.addItemDecoration(createSectionDecoration(adapter.data, R.string.M) { device ->
                device.isFavorite
            })
            it.addItemDecoration(createSectionDecoration(adapter.data, R.string.C) { device ->
                device.isFavorite.not()
            })
        }
        // Both observers are bound to this activity's lifecycle.
        viewModel.getDevices().observe(this, ::onDevicesChanged)
        viewModel.getToastMessage().observe(this, ::onToastMessage)
    }
}
