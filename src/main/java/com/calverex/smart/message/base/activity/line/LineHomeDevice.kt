/*
 * Every check or uncheck reported by the embedded LineDeviceListFragment updates an ordered set of
 * device ids. The Save action in the toolbar hands a copy of that set to the presenter.
 * onEditModeToggled then ends the page with RESULT_OK, and showDevices and onDeviceRemoved do
 * nothing here.
 */
package com.calverex.smart.message.base.activity.line

import android.os.Bundle
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.message.R
import com.calverex.smart.message.base.view.ILinePushedDeviceListView
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import unnamed.BaseActivity
import unnamed.LinePushDevicePresenter
import unnamed.ServiceLocator

/**
 * Adds devices of the current home to those whose messages LINE pushes: the home's devices with a
 * check each; Save keeps the chosen ones and goes back.
 */
class LineHomeDevice : BaseActivity(), ILinePushedDeviceListView, LineDeviceListFragment.OnLineDeviceSelectedListener {
    /**
     * Built lazily on first access; onDestroy releases it.
     */
    private val presenter by lazy { LinePushDevicePresenter(this, this) }
    /**
     * An ordered set: a device reported twice is kept once, and ids reach the presenter in the
     * order they were first checked, so unchecking and checking again moves an id to the end.
     */
    private val chosen = LinkedHashSet<String>()

    override fun getPageName(): String = LineHomeDevice::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_home_device)
        initToolbar()
        title = getString(R.string.line_device_manager_title)
        setDisplayHomeAsUpEnabled()
        // The set is read when Save is tapped, and toList sends a new list, so later checks do not
        // change what was sent.
        setDisplayRightRedSave { presenter.saveDevices(chosen.toList()) }
        // Without a family service the home id falls back to 0 and the family name to null.
        val family = ServiceLocator.getService(AbsFamilyService::class.java.name) as AbsFamilyService?
        val homeId = family?.currentHomeId ?: 0L
        // On restore the fragment manager re-creates the list itself; adding it again would put a
        // second list into the container.
        if (savedInstanceState == null) {
            val fragment = LineDeviceListFragment.newInstance(homeId, family?.currentFamilyName, 0)
            fragment.setOnLineDeviceSelectedListener(this)
            supportFragmentManager.beginTransaction().add(R.id.line_home_device_container, fragment).commit()
        } else {
            // The list the system re-created (rotation, process restore) reports its checks to this page again.
            (supportFragmentManager.findFragmentById(R.id.line_home_device_container) as LineDeviceListFragment).setOnLineDeviceSelectedListener(this)
        }
    }

    override fun onDeviceSelected(devId: String) {
        chosen.add(devId)
    }

    /**
     * Removing an id that is not in the set does nothing.
     */
    override fun onDeviceDeselected(devId: String) {
        chosen.remove(devId)
    }

    override fun showDevices(devices: List<LinePushDeviceBean>) {
    }

    /** The list was saved. */
    override fun onEditModeToggled() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onDeviceRemoved(device: LinePushDeviceBean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
