/*
 * Lets the user change a camera's ONVIF authentication through a checkbox list. Checkbox changes
 * go to OnvifChangeAuthenticationPresenter, which is created in onCreate. This activity does not
 * pass pause, resume or destroy on to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import unnamed.OnvifChangeAuthenticationPresenter

class CameraOnvifChangeAuthenticationActivity : BaseListActivity() {

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_settings_onvif_authentication)
    }

    override fun onSwitched(id: String?, isOpen: Boolean) {
    }

    override fun onClick(id: String?) {
    }

    override fun onChecked(id: String?, isChecked: Boolean) {
        // mPresenter is lateinit, so a call before onCreate throws
        // UninitializedPropertyAccessException instead of being skipped.
        mPresenter.onItemChecked(id,isChecked)
    }

    private lateinit var mPresenter: OnvifChangeAuthenticationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter= OnvifChangeAuthenticationPresenter(this,this, mDevId)
    }

    companion object {
        /**
         * Unlike the sibling screens, this builder takes a non-null id and context, and has no
         * JvmStatic annotation.
         */
        fun createIntent(devId:String, context: Context):Intent{
            val intent= Intent(context, CameraOnvifChangeAuthenticationActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }
}
