/*
 * Hosts the camera list fragment under a toolbar whose right icon opens the multi-camera panel for
 * the current home. onCreate sets up the toolbar and then calls initView. initView adds the
 * fragment and, when a family service is available, passes the current home's device list to
 * updateCameraEntrance. updateCameraEntrance uses two stored settings and a device count to choose
 * between the right icon and the FAQ/close view.
 */
package com.calverex.smart.homearmed.camera.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.smart.android.base.database.StorageHelper
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.security.camera.R
import unnamed.BaseActivity
import unnamed.Router
import unnamed.ServiceLocatorDelegate

class CameraListActivity : BaseActivity() {

    /**
     * Returned by every finish, including the back arrow, together with the intent that started
     * the activity.
     */
    private val resultCode = 2000

    private val FamilyServiceDelegate: ServiceLocatorDelegate<AbsFamilyService> =
        ServiceLocatorDelegate(AbsFamilyService::class.java.name)

    private val familyService: AbsFamilyService? by FamilyServiceDelegate


    /**
     * The toolbar is looked up on first use, so it must not be read before setContentView in
     * onCreate.
     */
    private val armedToolbarLazy = lazy { findViewById<ActivityToolBar>(R.id.armed_toolbar) }

    private fun handleBackClick(view: View?) {
        finish()
    }

    private fun openMultiPanel(view: View?) {
        val currentHomeId: Long? = familyService?.getCurrentHomeId()

        // Without a family service the panel is still opened, with home id 0
        if (0L != currentHomeId) {
            val bundle = Bundle()
            bundle.putLong(
                "homeId", if (familyService == null
                ) 0L else familyService!!.getCurrentHomeId()
            )
            Router.execute(Router.makeBuilder(this, "camera_mutli_panel")
                .putExtras(bundle)
            )
        }
    }

    /**
     * Keeps exactly one of the right icon and the FAQ/close view visible.
     */
    private fun updateToolbarIcons(show: Boolean) {
        this.armedToolbar.rightImageView.visibility = if (show) View.VISIBLE else View.GONE
        this.armedToolbar.faqAndCloseView.visibility = if (!show) View.VISIBLE else View.GONE
    }

    private fun initView() {
        val fragment = CameraListFragment.newInstance()
        // The entrance is evaluated once here from the device list at creation time.
        this.supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss()
        if (familyService != null) {
            this.updateCameraEntrance(
                ThingHomeSdk.getDataInstance()
                    .getHomeDeviceList(familyService!!.getCurrentHomeId())
            )
        }
    }

    private val armedToolbar by armedToolbarLazy

    override fun finish() {
        this.setResult(this.resultCode, this.intent)
        super.finish()
    }

    override fun getPageName(): String {
        return "CameraListActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_camera_list)
        this.armedToolbar.setLeftImageOnClickListener(::handleBackClick)
        this.armedToolbar.setCenterTitle(this.getString(R.string.camera_list_title))
        this.armedToolbar.setRightImageResource(
            ContextCompat.getDrawable(
                this,
                R.drawable.armed_menuipc
            )
        )
        this.armedToolbar.rightImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        this.armedToolbar.setRightImageColorFilter(
            ContextCompat.getColor(
                this,
                R.color.toolbar_icon_tint
            ), PorterDuff.Mode.SRC_IN
        )
        this.armedToolbar.setRightImageOnClickListener(::openMultiPanel)
        this.initView()
    }

    // Shows the multi-panel entry once the own (not shared) "sp" devices reach the stored threshold
    fun updateCameraEntrance(itemList: List<DeviceBean>?) {
        // Both settings must be on: a false switch or a threshold of 0 hides the entry.
        val ipcOpenSwitch = StorageHelper.getBooleanValue("ipc_switch")
        val allNumOpen = StorageHelper.getIntValue("ipc_threshold", 0)
        if (!ipcOpenSwitch || allNumOpen == 0) {
            this.updateToolbarIcons(false)
        } else {
            var openedIPCNum = 0

            if (itemList != null) {
                for (it in itemList) {
                    // Devices with a null category are skipped before the shared and "sp" checks.
                    if (null != it.category) {
                        // Shared devices and devices whose product category is not "sp" are not
                        // counted.
                        if (it.isShare || !TextUtils.equals(it.productBean.category, "sp")) continue
                        openedIPCNum++
                        if (openedIPCNum >= allNumOpen) break
                    }
                }
            }
            // Example: with a threshold of 2 and devices own "sp", shared "sp", own "sp", the
            // count reaches 2 and the entry is shown.
            if (openedIPCNum >= allNumOpen) this.updateToolbarIcons(true) else this.updateToolbarIcons(
                false
            )
        }
    }
}
