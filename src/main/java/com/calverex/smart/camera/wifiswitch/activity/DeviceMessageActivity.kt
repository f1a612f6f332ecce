/*
 * Shows the camera's current Wi-Fi network name and signal percentage, fetched through
 * DeviceMessagePresenter, and lets the user open WifiSwitchActivity to pick another network.
 * Loading is shown in onCreate and hidden when the presenter calls back onWifiSelected or onRetry.
 * When a child page returns result 100, a success dialog appears and the Wi-Fi info is loaded
 * again; the connected flag links those two steps. On destroy the presenter is released and
 * destroyed before the MQTT retain channels are unregistered.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.view.IDeviceMessageView
import com.calverex.smart.camera.wifiswitch.widget.SuccessDialog
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import unnamed.ActivityNavigator
import unnamed.DeviceMessageBinding
import unnamed.DeviceMessagePresenter
import unnamed.DialogManager
import unnamed.MqttRetainChannelManager
import com.calverex.smart.camera.base.activity.BaseCameraActivity

@ThingPageRoute
class DeviceMessageActivity : BaseCameraActivity(), IDeviceMessageView {

    companion object

    /**
     * Built on first access, which happens in onCreate after super.onCreate, so mDevId is read at
     * that point.
     */
    private val presenter by lazy { DeviceMessagePresenter(this, mDevId, this) }
    /**
     * True once onWifiSelected has delivered data since the last returned result; the success
     * dialog uses it to decide whether loading must be shown again.
     */
    private var connected = false

    override fun getPageName(): String = "DeviceMessageActivity"

    private lateinit var binding: DeviceMessageBinding

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.K).resourceId, null)
        setTitle(getString(R.string.E7))
    }

    override fun onWifiSelected(bean: WifiValueBean) {
        connected = true
        binding.signalText.text = "${bean.signal}%"
        binding.ssidText.text = bean.ssid
        hideLoading()
        // With network equal to 1 the switch row is hidden instead of being made clickable; any
        // other value lets a tap open the switch page with this bean's ssid and signal.
        if (bean.network != 1) {
            binding.switchWifiLayout.setOnClickListener { view ->
                openWifiSwitch(bean, view)
            }
        } else binding.switchWifiLayout.visibility = View.GONE
    }

    private fun openWifiSwitch(bean: WifiValueBean, view: View) {
        ActivityNavigator.startActivity(this,
            Intent(this, WifiSwitchActivity::class.java)
                .putExtra("extra_camera_uuid", mDevId)
                .putExtra("name", bean.ssid)
                .putExtra("signal", bean.signal),
            0, 0, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared before reloading so that only a fresh onWifiSelected sets it again; if that
        // callback arrives before the success dialog is dismissed, dismissal skips showLoading.
        connected = false
        if (resultCode == 100) {
            SuccessDialog(this, R.style.g, object : SuccessDialog.OnDismissListener {
                override fun onDismiss() {
                    if (!connected)
                        showLoading()
                }
            }).show()
            presenter.loadWifiInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        showLoading()
        presenter.loadWifiInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        presenter.onDestroy()
        MqttRetainChannelManager.unregisterAll()
    }

    /**
     * Loading is hidden before asking; confirming closes this page, and any other click does
     * nothing here.
     */
    override fun onRetry() {
        hideLoading()
        DialogManager.getInstance().getConfirmDialog(this, "",
            getString(R.string.E8), getString(R.string.c), true, false
        ) { _, click -> when (click) {
            DialogBuilder.CLICK.TYPE_CONFIRM -> ActivityNavigator.finishActivity(this)
            else -> {}
        }; true }?.show()
    }

}
