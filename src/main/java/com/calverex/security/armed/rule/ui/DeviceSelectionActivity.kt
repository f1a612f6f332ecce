/*
 * Hosts a swipeable pager of room pages: a leading all-devices page, then one page per room from
 * the view model. onCreate sets the layout, toolbar and pager first. It then subscribes to the
 * view model's loading flag and toast messages before asking it to refresh rule status, so any
 * updates from that first refresh are observed. Views are looked up once by id and kept in a map.
 */
package com.calverex.security.armed.rule.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.calverex.security.armed.rule.bean.RoomUiBean
import com.calverex.security.protect.business.R
import com.calverex.smart.uispecs.component.ScrollViewPager
import unnamed.BaseActivity
import unnamed.HomeRoleHelper
import unnamed.HomeRuleViewModel
import unnamed.RoomPagerAdapter

class DeviceSelectionActivity : BaseActivity() {
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * If findViewById finds nothing, the non-local return exits before getOrPut stores a value, so
     * misses are not cached and a later call looks again.
     */
    private fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById<View>(viewId) ?: return null
        }
    }

    private val viewModel by viewModels<HomeRuleViewModel>()

    override fun getPageName(): String {
        return DeviceSelectionActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a)
        initToolbar()
        initView()

        viewModel.loadingState.observe(this) { handleFlagChange(it) }
        viewModel.toastMessage.observe(this) { handleToastMessage(it) }
        // The observers above are attached first, so loading and toast updates from this refresh
        // reach the screen.
        viewModel.refreshRuleStatus()
    }

    private fun handleBackClick(v: View) {
        onBackPressed()
    }

    private fun initView() {
        setDisplayLeftFirstIcon { v -> handleBackClick(v) }
        setDisplayRightPlaceHolder()

        (findCachedView(R.id.W1) as ScrollViewPager).setOffscreenPageLimit(4)
        (findCachedView(R.id.W1) as ScrollViewPager).setCurrentItem(0)

        // The first page lists all devices (room id -1), followed by one page per room
        val prefix = getString(R.string.t0)
        // Room id -1 matches the value that DeviceSelectionFragment.buildDeviceStatusList treats
        // as no room filter.
        val final = mutableListOf<RoomUiBean>()
        final.add(RoomUiBean(-1, prefix))
        final.addAll(viewModel.getRooms())
        (findCachedView(R.id.W1) as ViewPager).adapter = RoomPagerAdapter(supportFragmentManager, final)
        setPagerTabShow(findCachedView(R.id.W1) as ScrollViewPager)
    }

    private fun handleFlagChange(hasRule: Boolean?) {
        // Only an explicit true shows the loading indicator; false and null both hide it.
        if (hasRule == true) {
            HomeRoleHelper.showLoading(this)
        } else {
            HomeRoleHelper.hideLoading()
        }
    }

    private fun handleToastMessage(message: String) {
        showToast(message)
    }
}
