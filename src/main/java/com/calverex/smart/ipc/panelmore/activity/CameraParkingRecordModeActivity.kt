/*
 * Opens the recording method list for parking and passes only check events to
 * ParkingRecordModePresenter. Item clicks and switch toggles are dropped. Lifecycle calls are
 * forwarded after the base class runs. The presenter is built in onCreate from the base activity's
 * device id.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import unnamed.ParkingRecordModePresenter

class CameraParkingRecordModeActivity : BaseListActivity() {
    companion object {
        @JvmStatic
        fun createIntent(devId: String?, activity: Context?): Intent {
            val intent = Intent(activity, CameraParkingRecordModeActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    private var presenter: ParkingRecordModePresenter? = null

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_recording_method)
    }

    override fun onChecked(id: String?, isChecked: Boolean) {
        // Checking an item is the only user action this screen forwards.
        presenter?.updateCheckState(id, isChecked)
    }

    /**
     * Item clicks do nothing here.
     */
    override fun onClick(id: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Argument order is context, view, then device id.
        presenter = ParkingRecordModePresenter(this, this, mDevId)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    /**
     * Switch events are ignored on this screen.
     */
    override fun onSwitched(id: String?, isOpen: Boolean) {
    }
}
