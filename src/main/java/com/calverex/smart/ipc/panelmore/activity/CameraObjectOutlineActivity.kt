/*
 * Shows a camera's smart frame (object outline) settings and passes switch and click events to
 * ObjectOutlinePresenter. Checkbox events are ignored. The companion object defines no intent
 * builder for this page.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import unnamed.ObjectOutlinePresenter

@ThingPageRoute
class CameraObjectOutlineActivity : BaseListActivity() {

    companion object {}

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_smart_frame_settings)
    }

    override fun onSwitched(id: String?, isOpen: Boolean) {
        // The id may be null here and is passed through unchanged.
        presenter?.onItemSwitch(id,isOpen)
    }

    override fun onClick(id: String?) {
        presenter?.onItemClick(id)
    }

    override fun onChecked(id: String?, isChecked: Boolean) {
    }

    private var presenter: ObjectOutlinePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is told of each later pause, resume and destroy, always after the base
        // class has handled it.
        presenter= ObjectOutlinePresenter(this,this,mDevId)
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
