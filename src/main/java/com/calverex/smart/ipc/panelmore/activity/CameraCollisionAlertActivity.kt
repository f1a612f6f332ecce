/*
 * Runs the collision alert settings page, passing every kind of list event (switch, click and
 * checkbox) to CollisionAlertPresenter. createIntent carries the device id in. onCreate builds the
 * presenter from mDevId, and later lifecycle callbacks are forwarded to it once the base class has
 * run.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import kotlin.jvm.JvmStatic
import unnamed.CollisionAlertPresenter

@ThingPageRoute
class CameraCollisionAlertActivity : BaseListActivity() {
    companion object {
        @JvmStatic
        fun createIntent(devId:String?,context: Context?): Intent{
            val intent = Intent(context, CameraCollisionAlertActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_collision_alarm)
    }

    /**
     * The id parameter is non-null in this class's event overrides, so a null id from a Java
     * caller throws on entry before the presenter is reached.
     */
    override fun onSwitched(id: String, isOpen: Boolean) {
        presenter?.onItemSwitch(id,isOpen)
    }

    override fun onClick(id: String) {
        presenter?.onItemClick(id)
    }

    override fun onChecked(id: String, isChecked: Boolean) {
        presenter?.onItemChecked(id,isChecked)
    }

    private var presenter: CollisionAlertPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until this line runs, the three event handlers above do nothing, because the presenter
        // is still null.
        presenter= CollisionAlertPresenter(this,this,mDevId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwarded after super.onDestroy, but the field is not cleared, so the presenter stays
        // referenced for the activity's lifetime.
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
