/*
 * Lists the Wi-Fi networks the camera can see, other than the one it is on now, and opens
 * ConnectNetworkActivity either to join a listed network or from the adapter's add-network entry.
 * The current network's name and signal arrive as intent extras from DeviceMessageActivity and
 * fill the header in initView. WifiSwitchPresenter scans on create and whenever the refresh text
 * is tapped, and delivers results to showWifiList, which hides loading. Results from the connect
 * page either close this page with code 100 or trigger a rescan with 101.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.wifiswitch.adapter.WifiListAdapter
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.view.IWifiSwitchView
import com.calverex.smart.ipc.camera.ui.R
import unnamed.ActivityNavigator
import unnamed.WifiSignalUtil
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import unnamed.WifiSwitchBinding
import unnamed.WifiSwitchPresenter

class WifiSwitchActivity : BaseCameraActivity(), IWifiSwitchView {

    companion object

    private val presenter by lazy { WifiSwitchPresenter(this, this, mDevId) }
    /**
     * Looked up lazily on first use in initView, after setContentView has installed the binding
     * root.
     */
    private val flush by lazy<TextView> { findViewById(R.id.Va) }

    override fun getPageName(): String = "WifiSwitchActivity"

    private lateinit var binding: WifiSwitchBinding

    private fun initView() {
        val signal = intent.getIntExtra("signal", 0)
        // Only levels 1 to 3 set an image; any other level leaves the image from the layout
        // unchanged.
        when (WifiSignalUtil.getSignalLevel(signal)) {
            1 -> binding.signalImage.setImageResource(R.drawable.camera_wifi_signal_1)
            2 -> binding.signalImage.setImageResource(R.drawable.camera_wifi_signal_2)
            3 -> binding.signalImage.setImageResource(R.drawable.camera_wifi_signal_3)
        }
        binding.wifiName.text = intent.getStringExtra("name")
        flush.visibility = View.VISIBLE
        flush.text = getString(R.string.Xb)
        flush.setOnClickListener { view ->
            showLoading()
            presenter.scanWifiList()
        }
    }

    override fun showWifiList(list: MutableList<WifiValueBean>) {
        val layoutManager = LinearLayoutManager(this)
        // Removes the first entry whose ssid matches the current network so it is not offered
        // twice, and stops right away because removeAt shifts later indices; for example [A, B, C]
        // with name B becomes [A, C]. The caller's list is changed in place.
        for (i in 0 until list.size) {
            if (list[i].ssid == intent.getStringExtra("name")) {
                list.removeAt(i)
                break
            }
        }
        // A new adapter and layout manager are built on each scan, so a rescan replaces the whole
        // list.
        val adapter = WifiListAdapter(this, list, object : WifiListAdapter.OnClickListener {
            override fun onAddNetwork() {
                // The add-network path sends from 101 with no name, while selecting a listed
                // network below sends from 102 together with the chosen ssid.
                ActivityNavigator.startActivity(this@WifiSwitchActivity,
                    Intent(this@WifiSwitchActivity, ConnectNetworkActivity::class.java)
                        .putExtra("from", 101)
                        .putExtra("extra_camera_uuid", mDevId),
                    0, 0, false)
            }

            override fun onWifiSelected(bean: WifiValueBean) {
                ActivityNavigator.startActivity(this@WifiSwitchActivity,
                    Intent(this@WifiSwitchActivity, ConnectNetworkActivity::class.java)
                        .putExtra("from", 102)
                        .putExtra("name", bean.ssid)
                        .putExtra("extra_camera_uuid", mDevId),
                    0, 0, false)
            }
        })
        binding.wifiList.layoutManager = layoutManager
        binding.wifiList.adapter = adapter
        hideLoading()
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.F8))
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.K).resourceId, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is passed up to DeviceMessageActivity and closes this page; 101 shows loading and
        // rescans; other codes are ignored.
        when (resultCode) {
            100 -> {
                setResult(100)
                ActivityNavigator.finishActivity(this)
            }
            101 -> {
                showLoading()
                presenter.scanWifiList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WifiSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initView()
        presenter.scanWifiList()
        showLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
