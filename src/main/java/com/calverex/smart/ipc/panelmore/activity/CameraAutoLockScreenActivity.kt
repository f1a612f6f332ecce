/*
 * Shows a camera's auto-lock-screen settings as a list page: the inherited list screen raises item
 * events and AutoLockScreenPresenter handles them. createIntent builds the launch intent carrying
 * the device id. onCreate builds the presenter from the inherited mDevId. After that, checkbox
 * events and the pause, resume and destroy callbacks are passed on to it.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import kotlin.jvm.JvmStatic
import unnamed.AutoLockScreenPresenter

class CameraAutoLockScreenActivity : BaseListActivity() {

    companion object {
        @JvmStatic
        fun createIntent(devId:String?,activity: Context?): Intent{
            val intent = Intent(activity, CameraAutoLockScreenActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_auto_lock_screen_title)
    }

    override fun onSwitched(id: String?, isOpen: Boolean) {
    }

    override fun onClick(id: String?) {
    }

    /**
     * Only checkbox events reach the presenter; switch and click events are ignored, and before
     * onCreate the safe call makes this a no-op.
     */
    override fun onChecked(id: String?, isChecked: Boolean) {
        presenter?.onItemChecked(id,isChecked)
    }

    private var presenter: AutoLockScreenPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter= AutoLockScreenPresenter(this,this,mDevId)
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
