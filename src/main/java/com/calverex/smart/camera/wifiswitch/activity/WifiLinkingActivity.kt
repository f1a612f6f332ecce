/*
 * Drives one attempt to move the camera onto a new Wi-Fi network and reports the outcome to the
 * page that opened it. onCreate hands the name and password extras to WifiLinkingPresenter, which
 * later calls back showLinking, onLinkSuccess or onLinkFailed. showLinking returns result 100, and
 * onLinkSuccess returns 101 once the user confirms its dialog. onLinkFailed offers either a route
 * to device configuration or cancelConfig. The toolbar cancel button asks for confirmation before
 * calling cancelConfig and closing the page.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.os.Bundle
import android.view.View
import com.calverex.smart.camera.wifiswitch.view.IWifiLinkingView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.modular.annotation.ThingRequireRoute
import unnamed.ActivityNavigator
import unnamed.CameraErrorLogger
import unnamed.DialogManager
import unnamed.CameraLogger
import unnamed.RouteBuilder
import unnamed.Router
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import unnamed.WifiLinkingBinding
import unnamed.WifiLinkingPresenter

@ThingRequireRoute
class WifiLinkingActivity :
    BaseCameraActivity(), IWifiLinkingView {

    companion object

    private val presenter by lazy { WifiLinkingPresenter(this, this, mDevId) }

    override fun getPageName(): String = "WifiLinkingActivity"

    private lateinit var binding: WifiLinkingBinding

    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.S8))
        // Confirming runs cancelConfig before finishing, so it executes while this activity is
        // still alive; any other choice keeps the page open.
        setDisplayHomeAsCancel { view ->
            DialogManager.getInstance().getConfirmAndCancelDialog(
                this,
                getString(R.string.Qb),
                getString(R.string.L8),
                getString(R.string.sb),
                getString(R.string.rb),
                true,
                false
            ) { _, click -> when (click) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    cancelConfig()
                    ActivityNavigator.finishActivity(this@WifiLinkingActivity)
                }
                else -> {}
            }; true }?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WifiLinkingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        // The linking view and hint start visible; only onLinkFailed hides them.
        showButtons()
        // No connection attempt is made unless both extras are present; otherwise the page just
        // waits with the linking view shown. The extras are read again below, and the check above
        // means neither is null there.
        if (intent.getStringExtra("name") != null && intent.getStringExtra("password") != null) {
            presenter.connectWifi(intent.getStringExtra("name")!!, intent.getStringExtra("password")!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        presenter.onDestroy()
    }

    override fun showLinking() {
        // Result 100 is the code DeviceMessageActivity answers with a success dialog and a reload,
        // and the one WifiSwitchActivity passes up unchanged.
        setResult(100)
        ActivityNavigator.finishActivity(this)
        CameraLogger.log("WifiLinkingActivity", "Wi-Fi already connected")
    }

    private fun hideButtons() {
        binding.linkingView.visibility = View.GONE
        binding.linkingHint.visibility = View.GONE
    }

    private fun showButtons() {
        binding.linkingView.visibility = View.VISIBLE
        binding.linkingHint.visibility = View.VISIBLE
    }

    override fun onLinkSuccess() {
        CameraLogger.log("WifiLinkingActivity", "The device fails to connect, and it actively reports the return message after connecting to the original wifi")
        DialogManager.getInstance().getConfirmDialog(this, getString(R.string.K8),
            getString(R.string.J8), getString(R.string.sb), true, false
        ) { _, click -> when (click) {
            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                // Result 101 is set only after the user confirms; WifiSwitchActivity answers it by
                // showing loading and rescanning networks.
                setResult(101)
                ActivityNavigator.finishActivity(this)
            }
            else -> {}
        }; true }?.show()
    }

    override fun onLinkFailed() {
        hideButtons()
        DialogManager.getInstance().getConfirmAndCancelDialog(this,
            getString(R.string.R8),
            getString(R.string.Q8),
            getString(R.string.P8),
            getString(R.string.rb),
            true, false
        ) { _, click -> when (click) {
            // Neither branch finishes this page; confirm reports through CameraErrorLogger and
            // then opens the config_device route.
            DialogBuilder.CLICK.TYPE_CONFIRM -> {
               CameraErrorLogger.report()
                Router.navigate(RouteBuilder(this, "config_device"))
            }
            DialogBuilder.CLICK.TYPE_CANCEL -> {
                cancelConfig()
            }
            else -> {}
        }; true }?.show()
    }

}
