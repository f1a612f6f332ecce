/*
 * Hosts the search-result flow in a navigation graph and picks its first page from the launching
 * intent's extras. onCreate inflates the layout, builds the graph in initNavigation and subscribes
 * to the view model's close event, which shows a confirmation dialog before finishing.
 * initNavigation copies settings from the extras into SearchFailureViewModel and then sets the
 * start destination step by step. Loading is the default, WA link mode switches to failure, a
 * non-empty display device list switches to the list, and a matching "nav_type" decides last, so
 * later rules override earlier ones. Activity results are passed on to the view model, whose scan
 * is stopped and released on destroy.
 */
package com.calverex.smart.activator.search.result.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import unnamed.ActivatorDeviceType
import unnamed.ActivatorScanBuilder
import unnamed.ActivatorType
import unnamed.ActivitySearchResultBinding
import unnamed.BaseActivity
import unnamed.ConnectionMode
import unnamed.ResourceColorHelper
import unnamed.NavControllerFinder
import unnamed.ActivatorLogger
import unnamed.ScreenBarUtils
import unnamed.SearchFailureViewModel
import unnamed.SearchNavType
import unnamed.StatusBarUtils
import unnamed.StringResolver

class SearchResultActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchResultBinding

    /**
     * Scoped to this activity by viewModels(); it is created on first access and survives
     * configuration changes.
     */
    private val runViewModel: SearchFailureViewModel by viewModels()

    override fun getPageName(): String {
        return SearchResultActivity::class.java.getSimpleName()
    }

    override fun initSystemBarColor() {
        // Both bars take the page background color; the last flag passed here is the inverse of
        // dark mode.
        StatusBarUtils.setStatusBarColor(this, ResourceColorHelper.getPageBackgroundColor(this),true,!ResourceColorHelper.isDarkMode(this))
        ScreenBarUtils.setNavigationBarColor(this, ResourceColorHelper.getPageBackgroundColor(this));
        // Runs from BaseActivity.onCreate, before binding is inflated: the insets are asked of the window.
        ViewCompat.requestApplyInsets(window.decorView);

    }

    @SuppressLint("JavaChineseString")
    private fun closePage() {
        // The dialog can be left only through its buttons, because back presses and outside taps
        // are turned off; confirm finishes the activity and then dismisses the dialog.
        ThingCommonDialog.Builder(this)
            .setTitle(StringResolver.getString(R.string.close_page_dialog_title))
            .setContent(StringResolver.getString(R.string.close_page_dialog_content))
            .setCancelButton(StringResolver.getString(R.string.close_page_dialog_cancel))
            .setConfirmButton(StringResolver.getString(R.string.close_page_dialog_confirm),
                object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        finishActivity()
                        dialog.dismiss()
                    }

                })
            .setCancelable(false)
            .setConfirmButtonStyle(1)
            .setCancelButtonStyle(1)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivatorLogger.info("onActivityResult : requestCode = $requestCode , resultCode = $resultCode")
        // Every result is passed on unfiltered, after logging, with its request code, result code
        // and data.
        getViewModel().onActivityResult(requestCode,resultCode,data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because the nav host with id nav_host_fragment comes from the
        // layout set just above; the close observer is attached only after the graph exists.
        initNavigation()
        observeCloseEvent()
    }

    private fun getViewModel(): SearchFailureViewModel {
        return runViewModel
    }

    private fun initNavigation(){
        val controller = NavControllerFinder.findNavController(this, R.id.nav_host_fragment)
        val navGraph = controller.navInflater.inflate(R.navigation.nav_search_result)
        // Loading is the start page unless a later rule in this method replaces it.
        navGraph.setStartDestination(R.id.searchLoadingFragment)

        // With no extras none of the settings below are made, loading stays the start page and the
        // graph gets null arguments.
        intent.extras.let {
            it?.let { b ->
                getViewModel().setConfigMode(b.getInt("config_mode"))
                getViewModel().setSourceFrom(b.getString("extra_source_from", "") ?: "")
                getViewModel().getMoreProductInfo().setValue(
                    b.getBoolean("more_product_info")
                )
                getViewModel().setMatterDeviceType(
                    b.getString("matter_device_type", "")
                )
                ActivatorLogger.info("current matterDeviceType is ${getViewModel().getMatterDeviceType()}")
                // WA link mode starts on the failure page unless a device list or nav_type below
                // overrides it.
                if (getViewModel().getLinkMode() == ConnectionMode.WA.type){
                    navGraph.setStartDestination(R.id.searchFailureFragment)
                }
                // The safe cast turns a missing or non-list extra into null, so neither the list
                // page nor the scan is chosen.
                val deviceList =
                    b.getSerializable("display_device_list") as? List<*>
                if (deviceList?.isNotEmpty() == true) {
                    navGraph.setStartDestination(R.id.searchListFragment)
                }
                // The Bluetooth scan starts only for AP link mode with a non-empty device list.
                if (getViewModel().getLinkMode() == ConnectionMode.AP.type && deviceList?.isNotEmpty() == true) startBleScan()
                // the passed nav type decides the start page
                val navType = b.getInt("nav_type",0)
                ActivatorLogger.info("the nav is $navType")
                ActivatorLogger.info(" linkMode: ${getViewModel().getLinkMode()}")
                // Worked case: WA link mode, a non-empty list and nav_type FAILURE.type move the
                // start from loading to failure, then to list, and finally to
                // searchFailureFragment; a nav_type that matches none of the three leaves the
                // earlier choice.
                when(navType){
                    SearchNavType.LOADING.type-> navGraph.setStartDestination(R.id.searchLoadingFragment)
                    SearchNavType.LIST.type-> navGraph.setStartDestination(R.id.searchListFragment)
                    // Matter link mode gets its own failure page.
                    SearchNavType.FAILURE.type-> if (getViewModel().getLinkMode() == ConnectionMode.MATTER.type){
                        navGraph.setStartDestination(R.id.matterFailureFragment)
                    }else{
                        navGraph.setStartDestination(R.id.searchFailureFragment)
                    }
                }
            }
        }
        // All the extras are also passed as arguments to whichever page starts.
        controller.setGraph(navGraph, intent.extras)
    }

    private fun observeCloseEvent(){
        // Every emission shows the confirmation dialog; the emitted value itself is ignored.
        getViewModel().getCloseEvent().observe(this){
            closePage()
        }
    }

    private fun startBleScan() {
        // "active_timeout" is read in seconds and multiplied by 1000 for the scan, so 60 becomes
        // 60000 ms; zero or an absent key skips the scan.
        val activeTime = intent.extras?.getLong("active_timeout", 0)
        if (activeTime!! > 0) {
            // A single Bluetooth scan type is requested, and the four activator types are given as
            // the second argument.
            getViewModel().startScan(
                ActivatorScanBuilder().setContext(this@SearchResultActivity)
                    .setScanTypeList(arrayListOf(ActivatorDeviceType.BLUETOOTH))
                    .setBluetoothScanTypes(arrayListOf(ScanType.SINGLE))
                    .setMillisTimeout(activeTime * 1000),
                arrayListOf(
                    ActivatorType.BLE_WIFI,
                    ActivatorType.MULT_MODE,
                    ActivatorType.BLE_WIFI_BLE_FIRST,
                    ActivatorType.BLE_CAT1
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scan is stopped before the view model is released.
        getViewModel().stopScan()
        getViewModel().release()
    }
}
