/*
 * Shows a list of switch menu items for do-not-disturb settings and forwards each switch toggle to
 * a presenter. onCreate creates the presenter with this activity as its view, sets up the toolbar
 * and list, and only then asks the presenter to load the switches. The list arrives through
 * showSwitchList, which hands it to the adapter. The presenter must exist before initData runs,
 * and the adapter must exist before showSwitchList is called.
 */
package com.calverex.smart.message.base.activity.nodisturb

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.message.base.controller.NoDisturbMoreSettingController
import com.calverex.stencil.adapter.MenuList2Adapter
import com.calverex.stencil.bean.MenuBean
import unnamed.BaseActivity
import unnamed.MenuItemDecoration
import unnamed.NoDisturbMenuAdapter

public class NoDisturbMoreSettingActivity :
    BaseActivity(),
    NoDisturbMoreSettingController.NoDisturbMoreSettingView {
    private lateinit var presenter: NoDisturbMoreSettingController.NoDisturbMoreSettingPresenter

    /**
     * Declared as MenuList2Adapter but assigned a NoDisturbMenuAdapter in initView. Because it is
     * lateinit, a showSwitchList call before initView would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MenuList2Adapter

    private fun initData() {
        presenter.loadSwitchList()
    }

    private fun initView() {
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.B0).layoutManager = layoutManager
        adapter = NoDisturbMenuAdapter(this)

        // The decoration receives the same RecyclerView, layout manager and adapter, so the
        // adapter has to be created above this line.
        findViewById<RecyclerView>(R.id.B0).addItemDecoration(
            MenuItemDecoration(
                findViewById<RecyclerView>(R.id.B0),
                layoutManager,
                adapter
            )
        )
        findViewById<RecyclerView>(R.id.B0).adapter = adapter

        // Every toggle on a row is passed, with its MenuBean, to the presenter's updateSwitch.
        adapter.setOnSwitchChangeListener { bean, isChecked -> this@NoDisturbMoreSettingActivity.onSwitchChanged(bean, isChecked) }
    }

    private fun onSwitchChanged(bean: MenuBean, isChecked: Boolean) {
        presenter.updateSwitch(bean,isChecked)
    }

    override fun showSwitchList(nodisturbSwitchList: MutableList<MenuBean>) {
        adapter.setData(nodisturbSwitchList)
        // Redraws every row after the list is swapped, because no finer change information is
        // available.
        adapter.notifyDataSetChanged()
    }

    override fun getPageName(): String = "NoDisturbMoreSettingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.k)
        // This activity is passed in both argument positions. The presenter must be assigned here,
        // before initData calls loadSwitchList.
        presenter = NoDisturbMoreSettingController.NoDisturbMoreSettingPresenter(this, this)
        initToolbar()
        setupToolbar()
        initView()
        initData()
    }

    private fun setupToolbar() {
        this.setTitle(getString(R.string.t0))
        setDisplayHomeAsUpEnabled()
    }

    companion object
}
