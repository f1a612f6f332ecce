/*
 * Shows the frame settings for a camera's smart cross-line detection. Switch and click events go
 * to CrossLineSetPresenter, and checkbox events are ignored. It is the only screen in this package
 * that overrides getPageName, returning its class name as a fixed string. onCreate builds the
 * presenter, and later pause, resume and destroy calls are forwarded to it.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import kotlin.jvm.JvmStatic
import unnamed.CrossLineSetPresenter

class CameraOutOffBoundsCrossLineSetActivity : BaseListActivity() {
    companion object {
        @JvmStatic
        fun createIntent(devId:String?, context: Context?): Intent {
            // The device id is stored under extra_camera_uuid, and a null value is stored as
            // given.
            val intent= Intent(context,CameraOutOffBoundsCrossLineSetActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    override fun getPageName(): String {
        // The literal name stays the same if the class is renamed, so any code matching on it will
        // not follow a rename.
        return "CameraOutOffBoundsCrossLineSetActivity"
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_smart_crossline_frame_settings)
    }

    override fun onSwitched(id: String?, isOpen: Boolean) {
        presenter?.onItemSwitch(id,isOpen)
    }

    override fun onChecked(id: String?, isChecked: Boolean) {
    }

    override fun onClick(id: String?) {
        presenter?.onItemClick(id)
    }

    private var presenter: CrossLineSetPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument order differs from the sibling screens: the device id comes second, between
        // the two uses of this activity.
        presenter= CrossLineSetPresenter(this,mDevId,this)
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
