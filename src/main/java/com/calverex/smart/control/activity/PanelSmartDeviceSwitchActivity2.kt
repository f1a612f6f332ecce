/*
 * Lists the switch items of one device and hands the one the user picks back to the screen that
 * opened it. The launcher opens it for a result; initData reads the intent extras into fields and
 * gives them to the presenter, which loads the list and fills the adapter through updateMenuList.
 * A tap either returns the item at once or, when the presenter asks for confirmation, keeps it in
 * selectedBean until the view model's success event returns it. onCreate builds the views before
 * loading data, so the adapter and list views exist before the presenter can call back.
 */
package com.calverex.smart.control.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R.anim
import com.calverex.smart.control.R
import com.calverex.smart.control.bean.MenuSwitchBean
import com.calverex.smart.control.presenter.IPanelSmartSwitchListView
import unnamed.BaseActivity
import unnamed.GlobalLoadingDialog
import unnamed.PanelSmartSwitchDetailPresenter
import unnamed.PanelSmartSwitchViewModel
import unnamed.PanelSwitchAdapter
import unnamed.getErrorEvent
import unnamed.getSuccessEvent
import unnamed.showAddFailToast

class PanelSmartDeviceSwitchActivity2 : BaseActivity(), IPanelSmartSwitchListView {
    private val pageName: String = "PanelSmartDeviceSwitchActivity2"
    private var deviceName: String? = ""
    private var devId: String? = ""
    private var schemaType: String? = null
    private var dpId: String? = ""
    private var sourceDevId: String? = null
    lateinit var mPanelSmartSwitchDetailPresenter: PanelSmartSwitchDetailPresenter
    private lateinit var rvList: RecyclerView
    private lateinit var emptyView: View
    private lateinit var panelSwitchAdapter: PanelSwitchAdapter

    // 点击后暂存的开关项，收到成功事件时回传
    private var selectedBean: MenuSwitchBean? = null

    val viewModel: PanelSmartSwitchViewModel by viewModels()

    companion object {
        @JvmField
        val REQUEST_CODE: Int = 1001

        // The caller gets the result in onActivityResult under REQUEST_CODE; sourceDevId is the
        // only non-null parameter.
        @JvmStatic
        fun startActivity(
            activity: Activity, devId: String?, deviceName: String?,
            schemaType: String?, dpId: String?, sourceDevId: String
        ) {
            val intent = Intent(activity, PanelSmartDeviceSwitchActivity2::class.java)
            intent.putExtra("devId", devId)
            intent.putExtra("deviceName", deviceName)
            intent.putExtra("schemaType", schemaType)
            intent.putExtra("dpId", dpId)
            intent.putExtra("sourceDevId", sourceDevId)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    // 统一处理监听回调
    private fun observeViewModel() {
        // An error hides the loading dialog and shows the failure toast, but leaves selectedBean
        // set, so a later success event still returns that item.
        viewModel.getErrorEvent().observe(this@PanelSmartDeviceSwitchActivity2) { event ->
            this@PanelSmartDeviceSwitchActivity2.hideLoading()
            this@PanelSmartDeviceSwitchActivity2.showAddFailToast(event.contentDoNotUseDirectly)
        }
        // Success returns only an item stashed by a confirmation tap; with no stashed item the
        // event changes nothing.
        viewModel.getSuccessEvent().observe(this@PanelSmartDeviceSwitchActivity2) { event ->
            selectedBean?.let { bean ->
                returnSwitchResult(bean)
            }
        }
    }

    // 统一回传结果给上一页 
    fun returnSwitchResult(bean: MenuSwitchBean) { 
        val intent = Intent()
        // devId is the one read from the launch intent, while the picked item's id goes out under
        // the dpId key.
        intent.putExtra("devId", devId)
        intent.putExtra("dpId", bean.id)
        intent.putExtra("switchName", bean.title)
        setResult(RESULT_OK, intent)

        finish()
        // Called right after finish so the closing animation replaces the default one.
        overridePendingTransition(anim.activity_close_enter, anim.activity_close_exit)
    }

    private fun initData() {
        devId = intent.getStringExtra("devId")
        deviceName = intent.getStringExtra("deviceName")
        schemaType = intent.getStringExtra("schemaType")
        dpId = intent.getStringExtra("dpId")
        // The fallback to an empty string means sourceDevId is never null here, so the non-null
        // assertion below cannot throw.
        sourceDevId = intent.getStringExtra("sourceDevId") ?: ""

        title = deviceName
        // The presenter is built here, after initView, so the adapter exists before it can call
        // updateMenuList.
        mPanelSmartSwitchDetailPresenter = PanelSmartSwitchDetailPresenter(this, this, devId.toString(), schemaType, dpId, sourceDevId!!, viewModel)
        mPanelSmartSwitchDetailPresenter.loadData()
        // The dialog opens after loadData is started; hideLoading closes it.
        GlobalLoadingDialog.show(this)
    }

    private fun initView() {
        panelSwitchAdapter = PanelSwitchAdapter(this) { menuSwitchBean ->
            // 用户点击：先清空缓存
            selectedBean = null

            if (mPanelSmartSwitchDetailPresenter.needConfirm()) {
                // 需要确认：缓存，等待成功事件后回传
                selectedBean = menuSwitchBean
                mPanelSmartSwitchDetailPresenter.showConfirm()
            } else {
                // 无需确认：直接回传
                returnSwitchResult(menuSwitchBean)
            }
        }

        rvList = findViewById<RecyclerView>(R.id.rvList)
        emptyView = findViewById<View>(R.id.empty_view)

        emptyView.visibility = View.GONE
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvList.adapter = panelSwitchAdapter
    }

    override fun getPageName(): String {
        return pageName
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
    }

    override fun hideLoading() {
        GlobalLoadingDialog.dismiss()
    }

    override fun showLoading() {
        GlobalLoadingDialog.show(this)
    }

    override fun updateMenuList(menuList: List<MenuSwitchBean>) {
        panelSwitchAdapter.setData(menuList)
        // An empty list hides the list and shows the empty view instead.
        if (menuList.size > 0) {
            emptyView.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        } else {
            rvList.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panel_smart_device_switch)
        initToolbar()
        initView()
        initData()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base cleanup; the presenter is always assigned because initData runs in
        // onCreate.
        mPanelSmartSwitchDetailPresenter.onDestroy()
    }
}
