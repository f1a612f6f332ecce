/*
 * Opens the privacy zone settings list. As the privacy zone contract's view, it passes check,
 * click and switch events to PrivacyZonePresenter by item id. Lifecycle calls follow the base
 * class. Unlike its siblings, it builds no launch Intent of its own, so its companion object is
 * empty.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.contract.CameraPrivacyZoneContract
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import unnamed.PrivacyZonePresenter

@ThingPageRoute
class CameraPrivacyZoneActivity : BaseListActivity(), CameraPrivacyZoneContract.View {
    companion object

    private var presenter: PrivacyZonePresenter? = null

    override fun getActivityTitle(): String? {
        return getString(R.string.privacy_zone)
    }

    override fun onChecked(id: String?, isChecked: Boolean) {
        presenter?.updateCheckState(id, isChecked)
    }

    override fun onClick(id: String?) {
        presenter?.onSettingItemClick(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gets the device id from the base activity, and the presenter holds this activity as its
        // view.
        presenter = PrivacyZonePresenter(this, this, mDevId)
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

    override fun onSwitched(id: String?, isOpen: Boolean) {
        // Switch toggles are forwarded with the item id and the new state.
        presenter?.updateSwitchState(id, isOpen)
    }
}
