/*
 * Shows a device's location access modes as a checkbox list and writes the chosen mode to
 * preferences. onCreate wires the toolbar, the presenter and a DelegateAdapter whose only delegate
 * is a CheckBoxDelegate. Every onResume reads the device id, records the current mode as a
 * baseline and asks the presenter to refresh. Menu data arriving through onMenuLoaded becomes
 * SelectableItem rows, and a checkbox change stores a preference and refreshes again. On back, the
 * result tells the caller whether the mode differs from the baseline.
 */
package com.calverex.smart.location.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.location.plug.OnCheckBoxChangedListener
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.stencil.bean.MenuBean
import unnamed.BaseActivity
import unnamed.CheckBoxDelegate
import unnamed.DelegateAdapter
import unnamed.LocationAccessPresenter
import unnamed.SelectableItem

class LocationAccessSettingsActivity : BaseActivity(), ILocationAccessView {
    private var presenter: LocationAccessPresenter? = null
    private val pageName: String = "LocationAccessSettingsActivity"
    private val menuBeans: MutableList<MenuBean?> = mutableListOf()
    private val uiItems: MutableList<IUIItemBean> = mutableListOf()
    private var delegates: List<BaseUIDelegate<*, *>>? = ArrayList()
    private var devId: String? = ""
    /**
     * Baseline mode read in initData, which onBackPressed compares against the presenter's mode to
     * choose the activity result. Because initData runs on every resume, the baseline is taken
     * again each time the activity returns to the foreground.
     */
    private var initialMode: Int = 0
    private var adapter: DelegateAdapter? = null
    private var recyclerView: RecyclerView? = null

    private fun setupTitleBar() {
        setDisplayHomeAsUpEnabled()
        title = getString(R.string.a)
    }

    private fun updateItems(data: List<IUIItemBean>) {
        adapter!!.setData(data)
    }

    /**
     * When the launching intent carries no dev_id extra, a fixed fallback id is used, so devId is
     * non-null from here on.
     */
    private fun initData() {
        devId = intent.getStringExtra("dev_id") ?: "HLM-TEST-DEVID-1234567890"
        
        initialMode = presenter?.getMode(devId) ?: 0
        
        presenter?.refresh()
    }

    /**
     * Replaces the delegate list on each call, so repeated calls never pile up delegates;
     * getDelegates relies on this.
     */
    private fun initDelegate() {
        delegates = ArrayList()
        CheckBoxDelegate(this).run {
            setListener(object : OnCheckBoxChangedListener {
                override fun onCheckBoxChanged(selectedBean: SelectableItem) {
                    val currentMode = presenter!!.getMode(devId)
                    // Only a selection that differs from the presenter's current mode is acted on,
                    // so tapping the row that is already selected writes nothing and skips the
                    // refresh.
                    if (currentMode != selectedBean.position) {
                        runOnUiThread {
                            val mode = selectedBean.position
                            // The key is per device, e.g. devId "abc" gives
                            // "location-dimensionKey-abc"; position 1 stores "true" and any other
                            // position stores "false".
                            val locationDimensionKey = "location-dimensionKey-$devId"

                            if (mode == 1) {
                                PreferencesUtil.set(locationDimensionKey, "true")
                            } else {
                                PreferencesUtil.set(locationDimensionKey, "false")
                            }
                            // Refreshes only after the preference write, so whatever the presenter
                            // reloads sees the new value.
                            presenter!!.refresh()
                        }
                    }
                }
            })
            (delegates as ArrayList<BaseUIDelegate<*, *>>).add(this)
        }
    }

    private fun initPresenter() {
        // Creates the presenter once; later calls keep the existing instance.
        if (presenter == null) {
            presenter = LocationAccessPresenter(this, this)
        }
    }

    private fun initView() {
        recyclerView = findViewById(R.id.d)
        adapter = DelegateAdapter()
        // getDelegates builds the CheckBoxDelegate here, so the change listener is in place before
        // any data is bound.
        adapter!!.bind(recyclerView, getDelegates(), LinearLayoutManager(this))
    }

    /**
     * Rebuilds both lists from the loaded menu. Null items and items with an empty tag are
     * skipped, and each kept item becomes a SelectableItem whose position is its switchMode.
     * Selection follows the presenter's mode: with mode 1, items with switchMode 0 and 1 come out
     * unselected and selected. A mode other than 0 or 1 leaves isSelected at its default.
     */
    private fun applyMenuBeans(menuBeans: ArrayList<MenuBean?>?) {
        this.menuBeans.clear()
        uiItems.clear()

        if (!menuBeans.isNullOrEmpty()) {
            this.menuBeans.addAll(menuBeans)
            menuBeans.forEach { menuBean ->
                if (!menuBean?.tag.isNullOrEmpty()) {
                    menuBean?.let { item ->
                        val bo = SelectableItem().apply {
                            title = item.title
                            val switchMode = item.switchMode
                            position = switchMode
                            when (presenter!!.getMode(devId)) {
                                0 -> isSelected = (switchMode == 0)
                                1 -> isSelected = (switchMode == 1)
                            }
                        }
                        uiItems.add(bo)
                    }
                }
            }
        }
        // When no item qualifies, the adapter is not given new data.
        if (uiItems.size > 0) updateItems(uiItems)
    }

    private fun getDelegates(): List<BaseUIDelegate<*, *>> {
        initDelegate()
        return delegates!!
    }

    override fun onMenuLoaded(list: ArrayList<MenuBean?>?) {
        applyMenuBeans(list)
    }

    override fun getPageName(): String {
        return pageName
    }

    override fun onBackPressed() {
        val newMode = presenter?.getMode(devId)
        // A null mode, meaning no presenter, counts as changed. Otherwise RESULT_OK with the
        // LOCATION_ACCESS_SETTINGS_CHANGED action is set only when the mode differs from the
        // baseline, e.g. baseline 0 and current 1.
        if (newMode == null || initialMode != newMode) {
            setResult(RESULT_OK, Intent("LOCATION_ACCESS_SETTINGS_CHANGED"))
        } else {
            setResult(RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a)
        initToolbar()
        hideTitleBarLine()
        // The presenter is created before anything that may call into it, since the checkbox
        // listener and applyMenuBeans dereference it with !!.
        initPresenter()
        setupTitleBar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter cleanup runs after the base class's onDestroy.
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }
}
