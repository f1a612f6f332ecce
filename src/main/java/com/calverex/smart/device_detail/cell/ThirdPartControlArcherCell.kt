/*
 * Shows a paged horizontal list of third-party control entries for the current device and routes a
 * tap to the matching target. onCreate calls loadControls, which first fills controlList from a
 * cached entry in DeviceExtraStore. A fetch from the repository in the view model's scope then
 * replaces the list when the filtered result differs, saves it back and asks the container to
 * refresh. show returns isChange, so the cell appears only after one of these loads has set it.
 * The first bind builds the adapter, the pager and the indicator, and every bind rewires the item
 * click.
 */
package com.calverex.smart.device_detail.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.adapter.AvailableControlAdapter
import com.calverex.smart.device_detail.adapter.horizontalPage.HorizontalPageLayoutManager
import com.calverex.smart.device_detail.adapter.horizontalPage.PagingScrollHelper
import com.calverex.smart.device_detail.bean.ThirdControlCellBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.statapi.StatService
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository

import kotlinx.coroutines.launch

import unnamed.ApiRequest
import unnamed.DeviceDetailViewModel
import unnamed.DeviceExtraStore
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.GlobalLoadingDialog
import unnamed.LoginUserHelper
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ThirdPartControlBinding
import unnamed.VoiceAssistantService

@ArcherCell
class ThirdPartControlArcherCell : AbsBaseArcherCell() {
    private val logTag = "ThirdPartControlArcherCell"
    /**
     * Taken from the view model in onCreate. While it is null the fetch yields null and
     * loadControls falls through to refreshContainer.
     */
    var repository: IDeviceRepository? = null
        private set
    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: ThirdPartControlBinding
    lateinit var speechSkillAuthManager: ApiRequest
    /**
     * Set true when a non-empty list comes from the cache or the network, and cleared by
     * refreshContainer. Because show returns it, it decides whether the cell is visible.
     */
    var isChange = false

    private var context: Context? = null
    private var  adapter: AvailableControlAdapter? = null
    val controlList = mutableListOf<ThirdControlBean>()
    /**
     * Handles paging for the control RecyclerView and reports page changes to onPageChanged. Its
     * pageCount feeds the indicator.
     */
    private val scrollHelper = PagingScrollHelper()
    private var currentPageIndex = 0
    /**
     * Guards the one-time setup, so rebinding does not recreate the adapter or reset paging.
     */
    private var isFirst = true

    override suspend fun show(): Boolean {
       return isChange
    }

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        // Created before loadControls and before any click can reach handleWidgetUrl. onDestroy
        // cancels it.
        speechSkillAuthManager = ApiRequest()
        this.context = context
        repository = viewModel.deviceRepository
        // Runs before any view exists, so it only fills controlList and isChange. The views read
        // controlList on the first bind.
        loadControls()
        L.e(logTag, "onCreate$viewModel")
    }


    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.m, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        view.let {
            it.context.let {
                it.apply {
                    view.setBackgroundColor(ThingTheme.b1)
                }
            }
            dataBinding = ThirdPartControlBinding.bind(view)
            if (isFirst) {
                createAdapter()
                initPager()
                refreshControlView()
                isFirst = false
            }

            // Set on every bind after the one-time setup. It does nothing if the adapter has not
            // been created.
            adapter?.setOnItemClickListener { bean -> onControlClicked(bean) }
        }

        return null
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        speechSkillAuthManager.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    private fun scrollPagerToStart() {
        // Only lists that need more than one page of four get the indicator configured. For
        // example, six controls make one full page and part of a second.
        if (controlList.size > 4) {
            dataBinding!!.pageIndicator.apply { setItemCount(scrollHelper.pageCount); setIndex(0) }
        }
    }

    private fun refreshContainer(deviceBean: DeviceBean) {

        // Acts only when a list was being shown. Storing an empty string under the key makes the
        // next loadControls skip the cache branch, and clearing isChange hides the cell on
        // refresh.
        if (isChange) {
            isChange = false
            var countStr = DeviceExtraStore.thirdControlKey()
            DeviceExtraStore.instance.save(deviceBean, countStr, "")
            containerControl.refresh(this)
        }
    }
    private fun onControlClicked(bean: ThirdControlBean) {
        DeviceDetailEventTracker.track("third-party_control", viewModel, viewModel.deviceBean)
        openControlTarget(bean.attributeKey, bean.url, bean.widgetUrl)
    }

    private fun openControlTarget(attributeKey: String?, url: String?, widgetUrl: String?) {
        if (LoginUserHelper.isLoggedIn()) {
            LoginUserHelper.logout(context)
            return
        }
        // Without a url nothing opens, even when a widget url is present.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val devId = viewModel.devId
        // If handleWidgetUrl returns true the widget url was handled. Otherwise the attributeKey
        // decides the route: ECHO_SUPPORT goes through checkEchoSupport, GOOGLE_HOME_SUPPORT through
        // checkGoogleHomeSupport, and any other key opens url directly.
        if (widgetUrl == null || !speechSkillAuthManager.handleWidgetUrl(context, Uri.parse(widgetUrl).buildUpon().appendQueryParameter("deviceid", devId).toString())) {
            // Reached when there is no widget url or handleWidgetUrl returned false. The widget
            // url it was given had deviceid appended as a query parameter.
            if (TextUtils.isEmpty(attributeKey) || attributeKey != "ECHO_SUPPORT") {
                if (TextUtils.isEmpty(attributeKey) || attributeKey != "GOOGLE_HOME_SUPPORT") {
                    openUrlWithDevice(url, devId)
                    return
                }
                val relationId = viewModel.getRelationId()
                VoiceAssistantService.getInstance().checkGoogleHomeSupport(context as Activity, relationId.toString(), object :
                    IThingResultCallback<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        GlobalLoadingDialog.j()
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        // A failed Google Home check falls back to opening the plain url with the
                        // device id.
                        openUrlWithDevice(url, devId)
                    }
                })
                return
            }
            val relationId = viewModel.getRelationId()
            VoiceAssistantService.getInstance().checkEchoSupport(context as Activity, relationId.toString(), object : IThingResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    GlobalLoadingDialog.j()
                    if (result) {
                        // The stat event is sent only when the Echo check succeeds with true.
                        ServiceLocator.findServiceByName<StatService?>(StatService::class.java.name)?.event("84dd2aead73558e6501eee6a32b6c5e1")
                    }
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    // A failed Echo check falls back to opening the plain url with the device id.
                    openUrlWithDevice(url, devId)
                }
            })
        }
    }

    private fun refreshControlView() {
        // The indicator is made visible only when the list needs more than one page of four.
        if (controlList.size > 4) {
            dataBinding!!.pageIndicator.setVisibility(View.VISIBLE)
        }
        adapter?.setData(controlList)
        // After new data the page index, the scroll position and the indicator all go back to the
        // first page, so they stay in step.
        currentPageIndex = 0
        scrollHelper.scrollToFirstPage()
        dataBinding!!.pageIndicator.setIndex(currentPageIndex)
    }

    private fun openUrlWithDevice(url: String?, devId: String?) {
        // For example, a url path?a=1 with devId abc becomes path?a=1&deviceid=abc. A null devId
        // is passed straight to appendQueryParameter.
        val builder = Uri.parse(url).buildUpon().appendQueryParameter("deviceid", devId).toString()
        Router.b(context, builder)
    }

    private fun initPager() {
        val recyclerView: RecyclerView = dataBinding.controlList
        recyclerView.setLayoutManager(HorizontalPageLayoutManager(1, 4))
        // The adapter must already exist, which is why createAdapter runs before initPager in
        // onBindView.
        recyclerView.setAdapter(adapter)
        scrollHelper.setUpRecyclerView(dataBinding.controlList)
        scrollHelper.setOnPageChangeListener { index -> onPageChanged(index) }
        // Deferred with post so the indicator is set after the current binding pass, once the
        // RecyclerView has its adapter and data.
        dataBinding.controlList.post { scrollPagerToStart() }
    }

    private fun onPageChanged(index: Int) {
        // Repeated reports of the same page are ignored, so the indicator changes only on a real
        // page change.
        if (currentPageIndex != index) {
            currentPageIndex = index
            dataBinding.pageIndicator.setIndex(currentPageIndex)
        }
    }

    fun createAdapter() {
        adapter = AvailableControlAdapter(context)
    }

    fun loadControls() {
        val deviceBean = viewModel.deviceBean
        deviceBean?.also { device ->
            if (DeviceFilter.isFiltered(device)) {
                // A filtered device gets no cache read and no fetch, so isChange stays false and
                // the cell stays hidden.
                return
            }
            val cacheStr = DeviceExtraStore.instance.load(device, DeviceExtraStore.thirdControlKey())
            // A cached list is used only if its show flag is set and it is non-empty. isChange
            // is set to true in this case.
            if (cacheStr.isNotEmpty()) {
                // This parse runs outside the coroutine's try block, so an exception here
                // propagates out of loadControls and onCreate.
                val cacheCellBean = JSON.parseObject(cacheStr, ThirdControlCellBean::class.java)
                if (cacheCellBean.show && !cacheCellBean.list.isEmpty()) {
                    controlList.clear()
                    controlList.addAll(cacheCellBean.list)
                    isChange = true
                   containerControl.refresh(this)
                }
            }
            viewModel.viewModelScope.launch {
                try {
                    // The call suspends inside viewModelScope, so it is cancelled with the view
                    // model rather than with this cell.
                    val commands: List<ThirdControlBean>? = repository?.getThirdControls(device.devId)
                    // Keep controls whose attribute bit is set on the device
                    val available = commands?.filter { control ->
                        control.id != 13 &&
                                device.attribute and (1L shl control.attributeSign) != 0L
                    }
                    // For example, attribute 10 (binary 1010) with attributeSign 3 gives 1 shl 3 =
                    // 8, and 10 and 8 = 8, so the control is kept. With attributeSign 2 the mask
                    // is 4 and 10 and 4 = 0, so it is dropped.
                    if (available != null && !available.isEmpty()) {
                        // The check uses the equality of ThirdControlBean. When every fetched
                        // control is already listed, nothing is saved or refreshed, even if the
                        // current list holds extra entries.
                        if (!controlList.containsAll(available)) {
                            controlList.clear()
                            controlList.addAll(available)
                            isChange = true
                            var defCellBean = ThirdControlCellBean(isChange, controlList)
                            // The list is saved so that the next loadControls can show it from the
                            // cache before the fetch returns.
                            DeviceExtraStore.instance.save(device,DeviceExtraStore.thirdControlKey(),defCellBean)
                            containerControl.refresh(this@ThirdPartControlArcherCell)
                        }
                    } else {
                        // A null or empty result, like an exception caught below, hides the cell
                        // only if it was showing.
                        refreshContainer(device)
                    }
                } catch (e: Exception) {
                    refreshContainer(device)
                }
            }
        }
    }
}
