/*
 * Shows the service regions supplied by ServiceAreaPresenter, marks the logged-in user's region as
 * selected, and lets the user tap another region to store it as the switch target and confirm in a
 * dialog. The presenter is created before data is requested and reports back through the
 * ISwitchServiceAreaView callbacks. showServiceAreas fills the list and the current alias,
 * hideLoading passes the stored codes and aliases on, and showCurrentArea replaces the list with
 * the result panel. Once that panel appears, back presses are ignored.
 */
package com.calverex.smart.personal.change.service.area.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.personal.change.service.area.R
import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexBean
import com.calverex.smart.personal.change.service.area.view.ISwitchServiceAreaView
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ActivityServiceAreaBinding
import unnamed.BaseActivity
import unnamed.DialogHelper
import unnamed.RegionListAdapter
import unnamed.ServiceAreaPresenter
import unnamed.LoginUserProvider

/**
 * 切换服务区域入口页面
 * 服务区域列表 & 切换区域弹窗
 */
class SwitchServiceAreaActivity : BaseActivity(), ISwitchServiceAreaView {

    companion object {
        private const val TAG = "SwitchServiceAreaActivity"
    }

    private lateinit var binding: ActivityServiceAreaBinding

    /**
     * Nullable until initPresenter runs; every call goes through ?., so calls made before that are
     * skipped.
     */
    private var presenter : ServiceAreaPresenter ?= null

    /**
     * 当前region code
     */
    private var currentRegion : String? = null

    /**
     * 前往切换的目标region code
     */
    private var targetRegion : String? = null

    /**
     * Filled only in showServiceAreas when a list item's region equals currentRegion; stays null
     * otherwise.
     */
    private var currentRegionAlias : String? = null

    private var targetRegionAlias : String? = null

    private val regionAdapter =  RegionListAdapter()

    /**
     * Read by onBackPressed; only showCurrentArea sets it, and nothing here sets it back to false.
     */
    private var switching = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityServiceAreaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar()
        initView()
        // initPresenter must precede initData, otherwise refreshServiceArea would hit a null
        // presenter and be skipped silently.
        initPresenter()
        initData()

    }

    private fun initData() {
        presenter?.refreshServiceArea()
        val user = LoginUserProvider.getUserModel()?.user
        // currentRegion is assigned after the refresh request, so showServiceAreas can match the
        // current region only if the list arrives after this line runs.
        currentRegion = user?.domain?.regionCode
        L.i(TAG,"user:${user}")
    }

    private fun initView() {
        binding.rvAreas.layoutManager = LinearLayoutManager(this)
        binding.rvAreas.itemAnimator = null
        binding.rvAreas.adapter = this.regionAdapter
        this.regionAdapter.setOnItemClick { item ->
            if (item.region != currentRegion) {
                targetRegion = item.region
                targetRegionAlias = item.regionAlias
                showConfirm(item.regionAlias)
            }
        }

        binding.switchLayout.btnSwitch.setOnClickListener {
            startSwitch()
        }
    }

    private fun showConfirm(areaName :String) {
        DialogHelper.showServiceDialog(
            areaName,
            this, object :
                FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                }

                override fun onConfirmClick() {
                    presenter?.stopSwitch()
                }
            })
    }

    override fun initToolbar() {
        super.initToolbar()
        title = getString(R.string.service_area_title)
        setDisplayHomeAsUpEnabled()
        toolBar.setBackgroundColor(resources.getColor(ThemeR.color.toolbar_background))
        hideTitleBarLine()
    }

    override fun showAreaCount(count: Int) {
        DialogHelper.showCountDialog(count, this, object :
            BooleanConfirmAndCancelListener {
            override fun onConfirm(data: Any?): Boolean {
                hideLoading()
                return true
            }

            override fun onCancel(data: Any?): Boolean {
                return true
            }
        })
    }

    override fun showLoading() {
        DialogHelper.dismissLoadingDialog(this)
    }

    override fun hideLoading() {
        // All three values must be non-null here: the current alias needs a list item matching
        // currentRegion, and the target values need an earlier item tap, otherwise !! throws
        // NullPointerException.
        presenter?.showSwitchLoading(this, currentRegionAlias!!, targetRegionAlias!!, targetRegion!!)
    }

    override fun showSwitchConfirm(currentServer: String, targetServer: String) {

    }

    override fun showServiceAreas(list: List<UserMultiRegionIndexBean>) {
        // Every item is checked; if several share currentRegion, the last match sets both the
        // alias and the selected index.
        list.forEachIndexed { index, it ->
            if (it.region == currentRegion) {
                currentRegionAlias = it.regionAlias
                regionAdapter.setSelected(index)
            }
        }
        // setRegions is posted to the UI thread and runs at once when already on it.
        runOnUiThread {
            regionAdapter.setRegions(list)
        }
    }

    override fun showCurrentArea(areaName: String) {
        hideToolBarView()
        // once the switch result is shown, back navigation stays blocked
        switching.compareAndSet(false, true)
        binding.switchLayout.ivSwitchState.setColorFilter(ContextCompat.getColor(this, ThemeR.color.status_icon_tint))
        // An empty name shows the generic switched text instead of the formatted server name.
        binding.switchLayout.tvSwitchState.text = if (areaName.isEmpty()) {
            getString(R.string.service_area_switched_no_name)
        } else {
            getString(R.string.service_area_switch_server, areaName)
        }
        binding.switchLayout.btnSwitch.setText(getString(R.string.service_area_switch_done))
        binding.switchLayout.switchResultView.visibility = android.view.View.VISIBLE
        binding.areaListLayout.visibility = android.view.View.GONE
    }

    fun startSwitch() {
        binding.switchLayout.btnSwitch.setLoading(true)
        presenter?.onSwitchComplete(this)
    }

    override fun getPageName(): String {
        return TAG;
    }

    private fun initPresenter() {
        L.i(TAG,"initPresenter,context:$this")
        presenter = ServiceAreaPresenter(this, this)
    }

    override fun onBackPressed() {
        // While switching is true the back press is consumed and the activity stays open.
        if (switching.get())
            return
        super.onBackPressed()
    }

}
