/*
 * Screen for putting a camera on Wi-Fi through its access-point mode, driven by a
 * CameraAPPresenter that receives this activity as its view. onCreate binds the views, then builds
 * and starts the presenter, then registers for Wi-Fi broadcasts, so any callback from start finds
 * the fields set. The presenter picks the screen state by calling the ICameraAPView methods, each
 * of which toggles the Wi-Fi info, status and action areas and swaps texts, icon or dialog. User
 * input goes back the other way: the action button sends SSID and password to connectWifi, and
 * confirming the credentials dialog calls startPairing.
 */
package com.calverex.smart.ipc.ap.activity

import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.ipc.ap.view.ICameraAPView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import unnamed.CameraAPPresenter
import unnamed.CameraDpCodes
import unnamed.CameraTracker
import unnamed.DialogManager
import unnamed.WifiStateReceiver

@ThingPageRoute
class CameraAPActivity : BaseCameraActivity(), ICameraAPView {

    /**
     * Every view field is set once in initView and read only through safe calls, so a view id
     * missing from the layout makes the matching updates do nothing.
     */
    private var wifiInfoLayout: RelativeLayout? = null
    private var statusIcon: ImageView? = null
    private var actionLayout: LinearLayout? = null
    private var actionButton: TextView? = null
    private var statusTitleText: TextView? = null
    private var statusSubText: TextView? = null
    private var presenter: CameraAPPresenter? = null
    private var ssidText: TextView? = null
    private var passwordToggle: ImageView? = null
    private var passwordInput: EditText? = null
    /**
     * Starts false and changes only in onPasswordToggleClick, which also copies it into the
     * toggle's selected state.
     */
    private var passwordVisible = false
    /**
     * Created in registerWifiReceiver and released in onDestroy.
     */
    private var wifiStateReceiver: WifiStateReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a)
        initToolbar()
        initView()
        // The presenter must exist before startPresenter runs, since that method is a no-op while
        // the field is null.
        initPresenter()
        startPresenter()
        registerWifiReceiver()
    }

    override fun onDestroy() {
        // The receiver and presenter are released before super.onDestroy, so neither keeps working
        // after this screen is gone.
        unregisterReceiver(wifiStateReceiver)
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun getPageName(): String = "CameraAPActivity"

    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.a7)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"))
        setDisplayHomeAsUpEnabled(null)
    }

    private fun initPresenter() {
        // The activity is passed both as context and as the view, together with mDevId from the
        // base class.
        presenter = CameraAPPresenter(this, mDevId, this)
    }

    private fun initView() {
        wifiInfoLayout = findViewById(R.id.S7)
        statusIcon = findViewById(R.id.Y3)
        actionLayout = findViewById(R.id.h6)
        actionButton = findViewById(R.id.K)
        statusTitleText = findViewById(R.id.w1)
        statusSubText = findViewById(R.id.x1)
        actionButton?.setOnClickListener { onConnectClick(it) }
        ssidText = findViewById(R.id.Bb)
        passwordToggle = findViewById(R.id.v0)
        passwordInput = findViewById(R.id.L)
        passwordToggle?.setOnClickListener { onPasswordToggleClick(it) }
    }

    private fun startPresenter() {
        presenter?.start()
    }

    fun registerWifiReceiver() {
        wifiStateReceiver = WifiStateReceiver(this)
        val filter = IntentFilter()
        // One receiver covers two system broadcasts: Wi-Fi being switched on or off, and the
        // network connection state changing.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        filter.addAction("android.net.wifi.STATE_CHANGE")
        registerReceiver(wifiStateReceiver, filter)
    }

    private fun onConnectClick(view: View) {
        // The SSID comes from the label that showSsid filled and the password from the input box;
        // both go to the presenter as-is, with no trimming or empty check.
        val ssid = ssidText?.text.toString()
        val pwd = passwordInput?.text.toString()
        presenter?.connectWifi(ssid, pwd)
    }

    private fun onPasswordToggleClick(view: View) {
        // Each tap flips the state: from hidden (false), the first tap sets HideReturns so the
        // text shows and selects the toggle, and the second restores password masking.
        if (passwordVisible) {
            passwordVisible = false
            passwordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            passwordVisible = true
            passwordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        passwordToggle?.isSelected = passwordVisible
    }

    override fun showPairingGuide() {
        // The guide state hides the action area and shows both status lines with the guide texts.
        actionLayout?.visibility = View.GONE
        statusTitleText?.visibility = View.VISIBLE
        statusTitleText?.setText(R.string.m7)
        statusSubText?.visibility = View.VISIBLE
        statusSubText?.setText(R.string.o7)
        actionButton?.text = getString(R.string.n7)
        statusIcon?.setImageResource(R.drawable.camera_ap_online_close)
    }

    override fun showPairingFailed() {
        statusIcon?.setImageResource(R.drawable.camera_ap_offline)
        actionLayout?.visibility = View.VISIBLE
        actionButton?.text = getString(R.string.d7)
        // Neither dialog option has a click handler, so the dialog only informs and the screen
        // stays as set above.
        val dialog = DialogManager.getDialogService().getConfirmAndCancelDialog(
            this,
            getString(R.string.e7),
            getString(R.string.f7),
            getString(R.string.Xa),
            getString(R.string.p),
            false,
            false,
            null
        )
        dialog?.show()
    }

    override fun showSsid(ssid: String?) {
        wifiInfoLayout?.visibility = View.VISIBLE
        ssidText?.text = ssid
        actionLayout?.visibility = View.VISIBLE
        actionButton?.text = getString(R.string.d7)
    }

    override fun showPairingStep() {
        actionLayout?.visibility = View.GONE
        statusTitleText?.visibility = View.VISIBLE
        statusTitleText?.setText(R.string.g7)
        statusSubText?.visibility = View.VISIBLE
        statusSubText?.text = resources.getString(R.string.h7)
            .format(presenter?.getSsidHint())
        statusIcon?.setImageResource(R.drawable.camera_ap_online)
        actionButton?.text = getString(R.string.p7)
        // Records a successful AP Wi-Fi connection for this device, using this activity instance's
        // identity hash to tell sessions apart.
        CameraTracker.track(
            mDevId,
            CameraDpCodes.ActionType.IPC_AP_WIFI_CONNECT_SUCCESS,
            CameraDpCodes.DpMode.NONE,
            System.identityHashCode(this)
        )
    }

    override fun showErrorInfo(msg: String?) {
        // The screen closes only when the presenter's checkInfo accepts the message; otherwise the
        // error is ignored here.
        if (presenter?.checkInfo(msg)!!) {
            finish()
        }
    }

    override fun showSuccess() {
        wifiInfoLayout?.visibility = View.VISIBLE
        actionLayout?.visibility = View.GONE
        statusTitleText?.visibility = View.VISIBLE
        statusTitleText?.setText(R.string.i7)
        actionButton?.text = getString(R.string.j7)
    }

    override fun showWarning(msg: String?) {
        // Same check as showErrorInfo, but a passing message shows the loading indicator instead
        // of closing.
        if (presenter?.checkInfo(msg)!!) {
            showLoading()
        }
    }

    override fun showRetry() {
        statusIcon?.setImageResource(R.drawable.camera_ap_offline)
        // Unlike showPairingFailed, the action area is hidden here, so retrying happens only
        // through the dialog.
        actionLayout?.visibility = View.GONE
        actionButton?.text = getString(R.string.j7)
        val dialog = DialogManager.getDialogService().getConfirmAndCancelDialog(
            this,
            getString(R.string.k7),
            getString(R.string.l7),
            getString(R.string.Xa),
            getString(R.string.p),
            false,
            false,
            null
        )
        dialog?.show()
    }

    override fun showWifiCredentials(ssid: String, pwd: String) {
        // The lambda captures ssid and pwd so that confirming pairs with exactly the credentials
        // shown.
        val dialog = DialogManager.getDialogService().getConfirmDialog(
            this,
            getString(R.string.r7),
            getString(R.string.q7),
            getString(R.string.sb),
            true,
            false
        ) { builder, click ->
            onConnectConfirm(ssid, pwd, builder, click)
        }
        dialog?.show()
    }

    private fun onConnectConfirm(ssid: String, pwd: String, builder: DialogBuilder?, click: DialogBuilder.CLICK?): Boolean {
        // Pairing starts only for the confirm click; other clicks just return.
        if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
            presenter?.startPairing(1, ssid, pwd)
        }
        return true
    }

    override fun hideGuide() {
        // The Wi-Fi info is hidden before the exit dialog appears, and that dialog's only handler
        // closes the screen.
        wifiInfoLayout?.visibility = View.GONE
        val dialog = DialogManager.getDialogService().getConfirmDialog(
            this,
            getString(R.string.c7),
            getString(R.string.b7),
            getString(R.string.c),
            false,
            false
        ) { builder, click ->
            onExitConfirm(builder, click)
        }
        dialog?.show()
    }

    private fun onExitConfirm(builder: DialogBuilder?, click: DialogBuilder.CLICK?): Boolean {
        // Finishes for any click, without looking at the click type.
        finish()
        return true
    }
}
