/*
 * Lists the sensitivity choices for movement events on one camera and passes checkbox changes to
 * CVSensitivePresenter. The presenter exists only after onCreate and is told of each pause, resume
 * and destroy after the base class handles it. Switch and click events are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import kotlin.jvm.JvmStatic
import unnamed.CVSensitivePresenter

class CameraCVSensitiveActivity : BaseListActivity() {

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_movement_event_sensitivity)
    }

    override fun onSwitched(id: String?, isOpen: Boolean) {
    }

    override fun onClick(id: String?) {
    }

    override fun onChecked(id: String?, isChecked: Boolean) {
        // The safe call skips the event if the presenter has not yet been built in onCreate.
        presenter?.onItemChecked(id,isChecked)
    }

    private var presenter: CVSensitivePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built after super.onCreate so that mDevId and the base list screen are ready when the
        // presenter receives this activity as both context and view.
        presenter= CVSensitivePresenter(this,this,mDevId)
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

    companion object {
        @JvmStatic
        fun createIntent(devId:String?, activity: Context?): Intent {
            val intent = Intent(activity, CameraCVSensitiveActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }
}
