/*
 * Runs a camera pairing step that shows a QR code built from the view model's device id, Wi-Fi
 * SSID, password and refresh token. Extras from launchCameraConfig fill those fields in
 * handleExtras, which also creates the PageJumper. initData shows the QR fragment and starts the
 * IPC device scan. It also swaps in a refresh fragment when a token refresh fails and rebuilds the
 * QR fragment on each token emission. When a scanned device has both an icon and a name, the
 * jumper moves on. Back and exitFlow hand the token back and unhook the jumper, and onDestroy
 * releases the jumper and stops refresh and scanning.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.device.guide.ui.fragment.CameraQRCodeFragment
import com.calverex.smart.activator.device.guide.ui.fragment.CameraQrCodeRefreshFragment
import unnamed.ActivatorManager
import unnamed.ActivityNavigator
import unnamed.BaseQrPairingActivity
import unnamed.IpcDeviceActivatorViewModel
import unnamed.ActivatorLogger
import unnamed.PageJumper

class DeviceCameraConfigActivity : BaseQrPairingActivity() {
    /**
     * Resolved on first access through viewModel and scoped to this activity's ViewModelStore.
     */
    private val viewModelLazy: Lazy<IpcDeviceActivatorViewModel> = ViewModelLazy(
        IpcDeviceActivatorViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * Assigned only in handleExtras with a non-null bundle. initData, exitFlow, onBackPressed and
     * onDestroy all read it, and lateinit throws if it was never assigned.
     */
    private lateinit var jumper: PageJumper


    /**
     * Separates the first onResume, which starts the refresh timer, from later ones, which refresh
     * the token at once.
     */
    private var isFirstResume: Boolean = true

    private val viewModel: IpcDeviceActivatorViewModel
        get() = viewModelLazy.value

    override fun initData() {
        super.initData()
        showQrCodeFragment()
        viewModel.getRefreshResultLiveData().observe(this) {
            ActivatorLogger.log("tokenRefresh is $it")
            // A false result replaces the QR code with the refresh fragment; a true result leaves
            // the current fragment in place.
            if (!it) {
                replaceFragment(CameraQrCodeRefreshFragment())
            }
        }
        viewModel.startScanIpcDevice()

        // Each emission rebuilds the QR fragment from the view model's current fields; the emitted
        // value itself is not read.
        viewModel.tokenLiveData.observe(this) {
            showQrCodeFragment()
        }
        jumper.register(this)

        viewModel.ipcDeviceLiveDataRef.observe(this) {
            jumpWhenDeviceReady(it)
        }
    }

    private fun jumpWhenDeviceReady(deviceBean: ThingActivatorScanDeviceBean) {
        // Both icon and name must be non-blank. For example, a bean named "Cam" with an empty icon
        // causes no jump.
        if (deviceBean.icon.isNullOrBlank()) {
            return
        }
        if (deviceBean.name.isNullOrBlank()) {
            return
        }
        jumper.jump(this)
    }

    private fun showQrCodeFragment() {
        replaceFragment(
            CameraQRCodeFragment.newInstance(
                viewModel.deviceUuid,
                viewModel.wifiSsid,
                viewModel.wifiPassword,
                viewModel.refreshToken,
            )
        )
    }

    override fun exitFlow() {
        super.exitFlow()
        // Same two steps as onBackPressed: gives the current refreshToken back to the activator
        // and removes the jumper's callback from ActivatorManager.
        ThingOSActivator.deviceActivator()?.resumeTokenWhenExit(this.viewModel.refreshToken)
        ActivatorManager.getInstance().removeCallback(jumper.getCallback())
    }


    override fun initSystemBarColor() {
        super.initSystemBarColor()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ThingOSActivator.deviceActivator()?.resumeTokenWhenExit(this.viewModel.refreshToken)
        ActivatorManager.getInstance().removeCallback(jumper.getCallback())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown order: release the jumper, cancel token refresh, then stop the device scan.
        jumper.release()
        viewModel.cancelRefresh()
        viewModel.stopScan2()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            viewModel.startRefreshTimer()
        } else {
            viewModel.refreshToken()
        }
    }

    override fun handleExtras(bundle: Bundle?) {
        super.handleExtras(bundle)
        if (bundle != null) {
            // Keys match launchCameraConfig: "config_gwid" goes to deviceUuid and "config_pass" goes
            // to wifiPassword. A missing or null value becomes "", except for refreshToken, which may stay
            // null.
            viewModel.deviceUuid = bundle.getString("config_gwid", "")
            viewModel.wifiSsid = bundle.getString("config_ssid", "")
            viewModel.wifiPassword = bundle.getString("config_pass", "")
            viewModel.refreshToken = bundle.getString("config_token")
            // Created only after the view model's fields are set, so the jumper receives the
            // filled-in view model.
            jumper = PageJumper(viewModel)
        }
    }

    companion object {
        fun startCameraConfig(
            context: Context?,
            ssid: String?,
            pass: String?,
            token: String?,
            direction: Int,
            finish: Boolean,
        ) {
            // Passes "" as gwid, so deviceUuid ends up empty on this path.
            launchCameraConfig(context, "", ssid, pass, token, direction, finish)
        }

        fun launchCameraConfig(
            activity: Context?,
            gwid: String?,
            ssid: String?,
            pass: String?,
            token: String?,
            direction: Int,
            finish: Boolean,
        ) {
            // A null context returns without starting anything.
            if (activity == null) {
                return
            }
            val intent = Intent(activity, DeviceCameraConfigActivity::class.java)
            intent.putExtra("config_gwid", gwid)
            intent.putExtra("config_ssid", ssid)
            intent.putExtra("config_pass", pass)
            intent.putExtra("config_token", token)
            // The context is cast to Activity, so callers must pass an Activity or null.
            ActivityNavigator.navigate(activity as Activity?, intent, direction, finish)
        }
    }
}
