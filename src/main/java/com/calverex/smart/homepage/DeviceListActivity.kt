/*
 * Shows the device list as a page of its own. It colors the toolbar and status bar with one theme
 * value and adds a menu icon that opens the hub. It then registers itself with the device-list
 * controller and adds a DeviceListFragment configured from a JSON asset.
 */
package com.calverex.smart.homepage

import android.os.Bundle
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.theme.ThingTheme
import unnamed.BaseActivity
import unnamed.StatusBarUtils

class DeviceListActivity : BaseActivity() {

    override fun getPageName(): String {
        return "DeviceListActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_list_new)
        initToolbar()
        val nightMode = ThingTheme.b1
        val toolBar = getToolBar()
        toolBar.setBackgroundColor(nightMode)
        // The status bar reuses the toolbar's color, and isLightColor tells StatusBarUtils whether
        // that color is light.
        StatusBarUtils.setStatusBarColor(
            this,
            nightMode,
            true,
            ThingTheme.isLightColor(nightMode)
        )
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.thing_sub_device_list_title)
        setDisplayRightIconFirst(R.drawable.homepage_device_list_menu) {
            val hubService = serviceOf(AbsHomeHubService::class)
            hubService?.showHub(this@DeviceListActivity, "homepage_MORE", it)
        }
        // 需要将AC的全局单页面数据控制处理
        try {
            // Any exception from the service lookup or the registration is caught and dropped, so
            // the page still opens without it.
            val service = serviceOf(AbsDeviceListService::class)
            val deviceListConfig = service?.getDeviceListConfig()
            deviceListConfig?.deviceListController?.addActivity(this)
        } catch (e: Exception) {
            pageName
            e.message
        }
        val fragment = DeviceListFragment().apply {
            // The fragment gets the JSON asset name through the "assetFile" argument.
            arguments = Bundle().also { it.putString("assetFile", "activity_device_list.json") }
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment).commit()
    }
}
