/*
 * Shows the terminals on which the current account is logged in, as a read-only list. onCreate
 * sets up the toolbar and the RecyclerView, subscribes to the view model's LiveData, and only then
 * asks the view model to load, so the loaded result reaches the adapter through the observer. The
 * view model comes from a global store owner, so its state can outlive this activity.
 */
package com.calverex.smart.personal.account.security.plug.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.smart.android.user.bean.UserLoginMultiterminalVO
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.theme.R as ThemeR
import unnamed.BaseActivity
import unnamed.DeviceTypeUtils
import unnamed.GlobalViewModelStoreOwner
import unnamed.LoginUtils
import unnamed.MultiTerminalAdapter
import unnamed.MultiTerminalViewModel
import unnamed.StatusBarUtils

class MultiTerminalLoginActivity : BaseActivity() {
    /**
     * Taken from GlobalViewModelStoreOwner rather than from this activity, so
     * MultiTerminalLogoutActivity, which does the same, gets the same MultiTerminalViewModel
     * instance.
     */
    private val viewModel: MultiTerminalViewModel by lazy {
        ViewModelProvider(GlobalViewModelStoreOwner).get(MultiTerminalViewModel::class.java)
    }

    private lateinit var recyclerView: RecyclerView
    private var adapter: MultiTerminalAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_terminal_login)

        initToolbar()
        initView()
        // The observer must be registered before the load below starts, so the result delivered
        // through LiveData is passed on to the adapter.
        observeTerminalList()
        viewModel.loadLoginMultiterminal()
    }

    override fun getPageName(): String = "MultiTerminalLoginActivity"

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(
            this, LoginUtils.getStatusBarColor(this), true, !LoginUtils.isDarkMode(this)
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.multi_terminal_login_title)
        hideTitleBarLine()
        toolBar.setBackgroundColor(resources.getColor(ThemeR.color.toolbar_background))
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val itemAnimator = recyclerView.itemAnimator
        // Change animations are turned off so that a list update redraws rows in place instead of
        // cross-fading them.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
            itemAnimator.changeDuration = 0
        }
        adapter = MultiTerminalAdapter(this)
        recyclerView.adapter = adapter

        // On pads the content is limited to a fixed width
        val flMainBg = findViewById<View>(R.id.fl_main_bg)
        // The null check covers layouts without fl_main_bg; phones keep the width from the layout.
        if (flMainBg != null && DeviceTypeUtils.isPad()) {
            (flMainBg.layoutParams).width = flMainBg.resources.getDimensionPixelOffset(BaseR.dimen.pad_content_width)
        }
    }

    private fun observeTerminalList() {
        viewModel.loginMultiterminalLiveData().observe(this) { wrapper ->
            updateTerminalList(wrapper)
        }
    }

    private fun updateTerminalList(wrapper: UserLoginMultiterminalVO?) {
        // The wrapper and its list are passed on as they are, including when either is null.
        adapter?.updateList(wrapper?.terminalLoginList)
    }

    companion object
}
