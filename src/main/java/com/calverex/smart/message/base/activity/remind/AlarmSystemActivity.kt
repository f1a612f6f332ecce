/*
 * Alarm-system reminder settings screen: it shows a menu list for PushType.PUSH_ALARM_SYSTEM with
 * a switch row and a repeat-reminder row, both built by AlarmSystemRemindViewModel. onCreate runs
 * initView first, which wires the insets, the RecyclerView, the adapter listeners and an initial
 * list, and then observeData, which starts the fetches and rebuilds the list whenever switch or
 * minute data arrives. A time picked in RemindTimeDialogFragment comes back through the
 * activity-scoped RemindTimeViewModel and is forwarded to updateRemindMinute. Back press opens
 * NodisturbSwitchActivity instead of simply finishing.
 */
package com.calverex.smart.message.base.activity.remind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.message.base.activity.nodisturb.NodisturbSwitchActivity
import com.calverex.smart.message.base.activity.remind.dialog.RemindTimeDialogFragment
import com.calverex.smart.sdk.bean.push.PushType
import com.calverex.stencil.adapter.MenuList3Adapter
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.ErrorMessageUtils
import unnamed.AlarmSystemRemindViewModel
import unnamed.MenuItemDecoration
import unnamed.RecyclerViewUtils
import unnamed.RemindTimeViewModel

/**
 * 提醒设置
 *
 */
class AlarmSystemActivity : BaseActivity() {

    /**
     * Maps resource ids to views found by getCachedView, so the repeated lookups of the recycler
     * view in initView call findViewById once.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    private val remindViewModel by lazy {
        ViewModelProvider(this, AlarmSystemRemindViewModel.Companion.provideFactory()).get(AlarmSystemRemindViewModel::class.java)
    }
    /**
     * Uses this activity's ViewModelStore and default factory, the same store and factory the
     * dialog fragment uses through requireActivity(), so both get one instance and the picked
     * minute reaches the observer below.
     */
    private val timeViewModel by lazy {
        ViewModelProvider(this).get(RemindTimeViewModel::class.java)
    }
    private val menuAdapter by lazy {
        MenuList3Adapter(this)
    }
    /**
     * Last minute value received from remindMinuteLiveData. It starts at 0, so the initial list in
     * initView and a dialog opened before the fetch returns both use 0.
     */
    private var remindMinute = 0
    private val pushType = PushType.PUSH_ALARM_SYSTEM

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, AlarmSystemActivity::class.java))
        }
    }

    override fun getPageName(): String {
        return AlarmSystemActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_system)
        setupToolbar()
        initView()
        observeData()
    }

    private fun setupToolbar() {
        initToolbar()
        title = getString(R.string.alarm_system_title)
        setDisplayHomeAsUpEnabled()
    }

    private fun observeData() {
        remindViewModel.fetchPushSwitch(pushType)
        remindViewModel.fetchRemindMinute(pushType)

        remindViewModel.errorLiveData().observe(this) { pair ->
            ErrorMessageUtils.showError(this, pair.first, pair.second)
        }

        // The emitted switch value is not read here; the whole list is rebuilt from the current
        // remindMinute and pushType.
        remindViewModel.pushSwitchLiveData().observe(this) {
            menuAdapter.setData(
                remindViewModel.buildMenuList(remindMinute, pushType)
            )
        }

        // Stored before rebuilding, so the list and the default passed to the next dialog agree.
        remindViewModel.remindMinuteLiveData().observe(this) {
            remindMinute = it
            menuAdapter.setData(
                remindViewModel.buildMenuList(remindMinute, pushType)
            )
        }

        // The list is not updated here; it refreshes only when remindMinuteLiveData emits after
        // the update.
        timeViewModel.selectedMinuteLiveData().observe(this) {
            remindViewModel.updateRemindMinute(pushType, it)
        }
    }

    /**
     * Returns false; system bar insets for this screen are applied by the listener set in
     * initView.
     */
    override fun isSystemBarsPadding(): Boolean {
        return false
    }

    /**
     * super is not called, so back always leads to the no-disturb screen.
     */
    override fun onBackPressed() {
        openNoDisturb()
    }

    private fun openNoDisturb() {
        val intent = Intent(this, NodisturbSwitchActivity::class.java)
        // With CLEAR_TOP, an existing NodisturbSwitchActivity in the task is reused and the
        // activities above it, including this one, are removed instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        ActivityNavigator.navigate(this, intent, 1, true)
    }

    private fun initView() {
        val contentRoot = findViewById<View>(com.calverex.smart.uispecs.R.id.content_root)
        val bottomBackground = findViewById<View>(R.id.bottom_background)
        // Only the top inset goes to the content root and only the bottom inset to the bottom
        // background; the left and right padding stay unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 将系统栏区域应用为内边距
            contentRoot.setPadding(
                contentRoot.paddingLeft,
                systemInsets.top,
                contentRoot.paddingRight,
                contentRoot.paddingBottom
            )
            bottomBackground.setPadding(
                bottomBackground.paddingLeft,
                bottomBackground.paddingTop,
                bottomBackground.paddingRight,
                systemInsets.bottom
            )
            // Consuming the insets stops them from being dispatched further to child views.
            WindowInsetsCompat.CONSUMED
        }
        val pushItem = remindViewModel.buildMenuList(remindMinute, pushType)
        val layoutManager = LinearLayoutManager(this)
        (getCachedView(R.id.remind_recycler_view) as RecyclerView).layoutManager = layoutManager
        RecyclerViewUtils.setup(getCachedView(R.id.remind_recycler_view) as RecyclerView)
        (getCachedView(R.id.remind_recycler_view) as RecyclerView).addItemDecoration(
            MenuItemDecoration(
                getCachedView(R.id.remind_recycler_view) as RecyclerView,
                layoutManager,
                menuAdapter
            )
        )
        (getCachedView(R.id.remind_recycler_view) as RecyclerView).adapter = menuAdapter
        menuAdapter.setOnItemClickListener {
            // Rows are told apart by their string tag; only the repeat-remind row opens the time
            // dialog, seeded with the current remindMinute.
            if (it.tag == "TAG_REPEAT_REMIND") {
                RemindTimeDialogFragment.newInstance(remindMinute)
                    .show(supportFragmentManager, RemindTimeDialogFragment::class.java.name)
            }
        }
        // Only the open-remind switch changes the push setting; other switch rows are ignored.
        menuAdapter.setOnSwitchCheckedListener { menu, on ->
            if (menu.tag == "TAG_OPEN_REMIND") {
                remindViewModel.updatePushSwitch(pushType, on)
            }
        }
        menuAdapter.setData(pushItem)
    }

    /**
     * Returns null when the id is not in the layout; null results are not cached, so a later call
     * searches again.
     */
    fun getCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }
}
