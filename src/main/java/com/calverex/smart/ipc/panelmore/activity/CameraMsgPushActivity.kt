/*
 * Shows the message push settings for a camera and passes every switch, click and checkbox event
 * to MsgPushPresenter. Callers launch it with the intent from createIntent. onCreate creates the
 * presenter, after which pause, resume and destroy are forwarded to it.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import kotlin.jvm.JvmStatic
import unnamed.MsgPushPresenter

@ThingPageRoute
class CameraMsgPushActivity : BaseListActivity() {
    companion object {
        @JvmStatic
        fun createIntent(devId:String?,context: Context?): Intent{
            // The same extra_camera_uuid key is used by each launcher in this package, so the base
            // class can read it the same way on every page.
            val intent = Intent(context, CameraMsgPushActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_message_push_setting)
    }

    /**
     * Declared with a non-null id, so a Java caller passing null fails here rather than inside the
     * presenter.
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

    private var presenter: MsgPushPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events that come before this assignment are lost silently, because every forward uses a
        // safe call.
        presenter= MsgPushPresenter(this,this,mDevId)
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
