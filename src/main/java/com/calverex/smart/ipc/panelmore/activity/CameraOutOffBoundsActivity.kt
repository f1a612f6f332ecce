/*
 * Shows the cross-line detection page for a camera, using the general CameraSettingsPresenter.
 * Switch and click events go to the presenter. Checkbox events are dropped. createIntent carries
 * the device id in, onCreate creates the presenter, and each later lifecycle callback is forwarded
 * to it after the base class runs.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import kotlin.jvm.JvmStatic
import unnamed.CameraSettingsPresenter

class CameraOutOffBoundsActivity : BaseListActivity() {

    companion object {
        @JvmStatic
        fun createIntent(devId:String?,activity: Context?): Intent{
            val intent = Intent(activity, CameraOutOffBoundsActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_cross_line_detection)
    }

    override fun onSwitched(id: String?, isOpen: Boolean) {
        // A null id is passed through, and nothing happens while the presenter is still null.
        presenter?.onItemSwitch(id,isOpen)
    }

    override fun onClick(id: String?) {
        presenter?.onItemClick(id)
    }

    override fun onChecked(id: String?, isChecked: Boolean) {
    }

    private var presenter: CameraSettingsPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same presenter type shared by other settings pages is bound here to this device's
        // mDevId.
        presenter= CameraSettingsPresenter(this,this,mDevId)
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
}
