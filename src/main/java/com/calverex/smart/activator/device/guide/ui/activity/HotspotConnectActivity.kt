/*
 * Reads the connection settings passed in the launch intent, stores them on an activity-scoped
 * view model, and then places one of three fragments into the R.id.f_wrap container according to
 * the link mode. Launcher.start builds that intent with the same extra keys that initView reads,
 * so the keys on both sides must stay matched. The mode integer is turned into a LinkModeType, and
 * that value alone decides which fragment is shown.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.ui.fragment.APNInfoInputFragment
import com.calverex.smart.activator.device.guide.ui.fragment.HotspotConnectFragment
import com.calverex.smart.activator.device.guide.ui.fragment.RouterConnectFragment
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.HotspotConnectBinding
import unnamed.HotspotConnectViewModel
import unnamed.LinkModeType
import unnamed.ResourceColorHelper
import unnamed.StatusBarUtils

/**
 * <pre>
 *     desc        : 连接热点页面
 * </pre>
 */
class HotspotConnectActivity : BaseActivity() {

    /**
     * Scoped to this activity; initView fills its fields before any fragment transaction is
     * committed.
     */
    private val viewModel: HotspotConnectViewModel by viewModels()
    private lateinit var binding: HotspotConnectBinding

    override fun getPageName(): String {
        return HotspotConnectActivity::class.java.simpleName
    }

    /**
     * The status bar uses the primary color, and the last flag is true only when that color is not
     * dark.
     */
    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBar(
            this,
            ResourceColorHelper.getPrimaryColor(this),
            true,
            !ResourceColorHelper.isDark(this)
        )
        StatusBarUtils.setStatusBarColor(this, ResourceColorHelper.getPrimaryColor(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must exist before setContentView; touching the lateinit field earlier throws.
        binding = HotspotConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {

        // Any of these may be null when the launcher passed null; they are stored on the view
        // model unchanged.
        val ssid = intent.getStringExtra("config_ssid")
        val pass = intent.getStringExtra("config_pass")
        val token = intent.getStringExtra("config_token")
        val uuid = intent.getStringExtra("config_uuid")
        val aPSecurity = intent.getStringExtra("config_ap_security_config")

        viewModel.ssid = ssid
        viewModel.password = pass
        viewModel.token = token
        viewModel.uuid = uuid
        viewModel.securityConfig = aPSecurity
        // Unknown mode values fall back to AP
        viewModel.linkMode = when (intent.getIntExtra("config_mode", 2)) {
            // The raw int is compared against each enum's type, so an extra equal to
            // THING_4G_GW.type selects THING_4G_GW.
            LinkModeType.ROUTER_BOARDBAND.type -> LinkModeType.ROUTER_BOARDBAND
            LinkModeType.THING_4G_GW.type -> LinkModeType.THING_4G_GW
            else -> LinkModeType.AP
        }

        // initView runs on every onCreate, including after recreation, so replace swaps any
        // restored fragment for a new instance.
        if (viewModel.linkMode == LinkModeType.ROUTER_BOARDBAND) {
            supportFragmentManager.beginTransaction().replace(
                R.id.f_wrap, RouterConnectFragment.newInstance()
            ).commit()
        } else if (viewModel.linkMode == LinkModeType.THING_4G_GW) {
            supportFragmentManager.beginTransaction().replace(
                R.id.f_wrap, APNInfoInputFragment.newInstance()
            ).commit()
        } else {
            supportFragmentManager.beginTransaction().replace(
                R.id.f_wrap, HotspotConnectFragment.newInstance()
            ).commit()
        }
    }

    companion object Launcher {
        fun start(
            activity: Context,
            ssid: String?,
            pass: String?,
            token: String?,
            uuid: String?,
            securityConfig: String?,
            linkMode: Int,
            direction: Int,
            finish: Boolean
        ) {
            // Keys written here must match those read in initView.
            val intent = Intent(activity, HotspotConnectActivity::class.java).apply {
                putExtra("config_ssid", ssid)
                putExtra("config_pass", pass)
                putExtra("config_token", token)
                putExtra("config_mode", linkMode)
                putExtra("config_ap_security_config", securityConfig)
                putExtra("config_uuid", uuid)
            }

            // The safe cast passes null when the context is not an Activity, such as an
            // application context; direction and finish are forwarded unchanged.
            ActivityNavigator.start(activity as? Activity, intent, direction, finish)
        }
    }
}
