/*
 * Opens the parking mode settings list and passes its check, click and switch events to
 * ParkingModePresenter by item id. Pause, resume and destroy are forwarded after the base class
 * runs. The presenter exists only from onCreate on, so earlier calls are no-ops.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import unnamed.ParkingModePresenter

@ThingPageRoute
class CameraParkingModeActivity : BaseListActivity() {
    companion object {
        /**
         * @param devId 设备id
         * @param context Activity content
         *
         * @return 用于打开{@link CameraParkingModeActivity}的{@link Intent}
         */
        @JvmStatic
        fun createIntent(devId: String?, context: Context?): Intent {
            val intent = Intent(context, CameraParkingModeActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    private var presenter: ParkingModePresenter? = null

    override fun getActivityTitle(): String {
        return getString(R.string.parking_mode_setting)
    }

    /**
     * The callbacks here take non-null ids, unlike the nullable ids in the sibling list screens.
     */
    override fun onChecked(id: String, isChecked: Boolean) {
        presenter?.updateCheckState(id, isChecked)
    }

    override fun onClick(id: String) {
        presenter?.onSettingItemClick(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives this activity as both context and view, and the device id comes from the base
        // activity.
        presenter = ParkingModePresenter(this, this, mDevId)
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
     * The only screen in this group besides the privacy zone that forwards switch toggles.
     */
    override fun onSwitched(id: String, isOpen: Boolean) {
        presenter?.updateSwitchState(id, isOpen)
    }
}
