/*
 * Shows one app that shares a Matter device and lets the user remove that app's access, unless it
 * is the current app. initData reads the intent extras devId, fabricIndex, label and isCurrentApp,
 * sets the name and the remove button, and creates the fabric device from the plugin service. A
 * tap on remove opens a confirm dialog, then removeFabric runs behind a loading dialog. On success
 * it posts a FabricChangeEvent and closes the page; on error it shows a toast and the page stays
 * open. onDestroy releases the fabric device.
 */
package com.calverex.smart.sharedevice.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice
import com.calverex.smart.sharedevice.R
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.AppLabelUtils
import unnamed.BaseActivity
import unnamed.FabricChangeEvent
import unnamed.GlobalLoadingDialog
import unnamed.ToastUtil

/**
 * Device shared detail page
 */
class MatterSharedDetailActivity : BaseActivity() {

    override fun getPageName(): String = "MatterShareDetailActivity"
    private val logTag = "MatterShareDetailActivity"

    /**
     * Null when the plugin service gives no instance, and again after onDestroy; removeFabric
     * returns early in that case.
     */
    private var fabricDevice: IThingMatterMultipleFabricDevice? = null

    private lateinit var ivAppLogo: ImageView
    private lateinit var tvAppName: TextView
    private lateinit var tvRemoveShare: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matter_shared_detail)
        initToolbar()
        setupActionBar()
        initView()
        initData()
    }

    private fun setupActionBar() {
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.share_detail_title)
    }

    private fun initView() {
        ivAppLogo = findViewById(R.id.iv_app_logo)
        tvAppName = findViewById(R.id.tv_app_name)
        tvRemoveShare = findViewById(R.id.tv_remove_share)

        // The default logo is always set here, and no per-app logo is loaded.
        ivAppLogo.setImageDrawable(getDrawable(R.drawable.icon_app_logo_default))
    }

    private fun initData() {
        // devId is required, and !! throws if it is missing. fabricIndex falls back to -1 when the
        // extra is absent.
        val devId = intent.getStringExtra("devId")!!
        val appIndex = intent.getIntExtra("fabricIndex", -1)
        val appLabel = intent.getStringExtra("label")
        val isCurrentApp = intent.getBooleanExtra("isCurrentApp", false)

        // For the current app the remove button is hidden and the name gets a suffix. For example,
        // label "Home" becomes "Home(" + current_app text + ")". An empty label uses the installed
        // app's label for this package.
        if (isCurrentApp) {
            tvRemoveShare.visibility = View.GONE
            tvAppName.text =
                if (appLabel.isNullOrEmpty()) {
                    AppLabelUtils.getAppLabel(this, packageName) + "(" + getString(R.string.current_app) + ")"
                } else {
                    "$appLabel(${getString(R.string.current_app)})"
                }
        } else {
            tvRemoveShare.visibility = View.VISIBLE
            // For any other app, a null or empty label shows the default app name.
            tvAppName.text = if (appLabel.isNullOrEmpty()) {
                getString(R.string.default_app_name)
            } else {
                appLabel
            }
        }

        // Created before the listener is set, because the confirm path reads fabricDevice through
        // removeFabric.
        fabricDevice = newFabricDevice(devId)
        tvRemoveShare.setOnClickListener {
            // The tip uses the same fallback name as the non-current branch, so an unlabeled app
            // appears as the default app name.
            val tip = String.format(getString(R.string.remove_share_tip), if (appLabel.isNullOrEmpty()) {
                getString(R.string.default_app_name)
            } else {
                appLabel
            })
            FamilyDialogUtils.showConfirmAndCancelDialog(this, tip, "", object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    removeFabric(appIndex)
                }

                override fun onCancelClick() {}
            })
        }
    }

    private fun removeFabric(appIndex: Int) {
        // With no device there is no loading dialog, and the confirmed tap does nothing.
        if (fabricDevice == null) return
        GlobalLoadingDialog.show(this, R.string.loading)
        fabricDevice?.removeFabric(
            appIndex,
            object : IThingDataCallback<Int> {

                override fun onSuccess(result: Int?) {
                    L.w(logTag, "RemoveFabric success: result= $result")
                    // Dismissal is posted with runOnUiThread so it runs on the main thread,
                    // whichever thread delivers the callback.
                    runOnUiThread {
                        GlobalLoadingDialog.dismissLoading()
                    }
                    // The event carries 2 and the removed index and is posted on the SDK event bus
                    // before the page closes.
                    ThingSdk.getEventBus().post(FabricChangeEvent(2, appIndex))
                    finish()
                }

                // On error the page stays open: the loading dialog is dismissed, the message is
                // shown as a toast and the error code is logged.
                override fun onError(errorCode: String, errorMessage: String) {
                    runOnUiThread {
                        GlobalLoadingDialog.dismissLoading()
                        ToastUtil.showToast(this@MatterSharedDetailActivity, errorMessage)
                    }
                    L.e(
                        logTag,
                        "RemoveFabric error: ErrorCode = $errorCode; ErrorMessage = $errorMessage"
                    )

                }
            }
        )
    }

    @RequiresApi
    private fun newFabricDevice(devId: String): IThingMatterMultipleFabricDevice? {
        // If PluginManager.service returns null, this returns null instead of a device.
        return PluginManager.service(IThingMatterDevicePlugin::class.java)?.newMatterMultipleFabricDeviceInstance(
            devId
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the device once and clears the field, so later calls see null.
        fabricDevice?.let {
            it.onDestroy()
            fabricDevice = null
        }
    }
}
