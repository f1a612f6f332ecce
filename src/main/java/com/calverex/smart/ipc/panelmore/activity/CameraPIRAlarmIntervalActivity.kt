/*
 * Adds to the class comment that switch events are dropped and that pause, resume and destroy are
 * passed to the presenter after the base class handles them. The presenter is built in onCreate
 * from the device id the base activity supplies, so any event that arrives before then does
 * nothing.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener
import com.calverex.smart.ipc.camera.ui.R
import unnamed.PirAlarmIntervalPresenter

/**
 * List screen for the PIR alarm interval. Check, click and progress events go to
 * PirAlarmIntervalPresenter.
 */
class CameraPIRAlarmIntervalActivity : BaseListActivity(), OnItemOperateListener {
    companion object {
        /**
         * Declared nullable, but it always returns a new Intent carrying the device id under
         * "extra_camera_uuid".
         */
        fun createIntent(devId: String?, activity: Context?): Intent? {
            val intent = Intent(activity, CameraPIRAlarmIntervalActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    private var presenter: PirAlarmIntervalPresenter? = null

    override fun getActivityTitle(): String? {
        return getString(R.string.pir_alarm_interval)
    }

    override fun onChecked(id: String?, isChecked: Boolean) {
        presenter?.updateCheckState(id, isChecked)
    }

    override fun onClick(id: String?) {
        presenter?.onSettingItemClick(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onProgressChanged(id: String?, progress: Int) {
        presenter?.onProgressChanged(id, progress)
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

    private fun initPresenter() {
        // Unlike the out-of-bounds screen, the device id is the last argument here, after context
        // and listener.
        var presenter: PirAlarmIntervalPresenter = PirAlarmIntervalPresenter(this, this, mDevId)
        this.presenter = presenter
    }
}
