/*
 * Lists alarm sensitivity options for a camera's collision detection, with
 * CollisionSensitivePresenter handling checkbox changes. The presenter is built in onCreate from
 * the inherited mDevId, and is then told of each pause, resume and destroy. Switch and click rows
 * have no effect here.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import kotlin.jvm.JvmStatic
import unnamed.CollisionSensitivePresenter

class CameraCollisionSensitiveActivity : BaseListActivity() {

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_alarm_sensitivity)
    }

    override fun onSwitched(id: String?, isOpen: Boolean) {
    }

    override fun onClick(id: String?) {
    }

    override fun onChecked(id: String?, isChecked: Boolean) {
        // A checkbox change is passed on with its item id; if the presenter is still null, it is
        // dropped.
        presenter?.onItemChecked(id,isChecked)
    }

    private var presenter: CollisionSensitivePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes this activity twice, once as a context and once as the list view, along with the
        // device id.
        presenter= CollisionSensitivePresenter(this,this,mDevId)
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
            val intent = Intent(activity, CameraCollisionSensitiveActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }
}
