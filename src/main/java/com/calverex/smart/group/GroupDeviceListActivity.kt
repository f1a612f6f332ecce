/*
 * Shows the group's devices and the devices that may join it as two columns of name rows, and a
 * tap on a row moves that device to the other list. GroupListPresenter drives the page through
 * IGroupListView: it fills both lists through updateDeviceList and reads the added list back when
 * Save is tapped. Each change rebuilds both columns from the two backing lists.
 */
package com.calverex.smart.group

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.smart.group.mvp.contract.view.IGroupListView
import com.example.smarthome.R as AppR
import unnamed.BaseActivity
import unnamed.GroupListPresenter

/**
 * The group's devices and those that may join it (written: the tree has no page for
 * IGroupListView). A tap moves a device between the two lists; Save creates the group (extras
 * extra_dev_id and extra_product_id) or saves the changed devices (extra_group_id).
 */
class GroupDeviceListActivity : BaseActivity(), IGroupListView {

    private val added = ArrayList<GroupDeviceDetailBean>()
    private val addable = ArrayList<GroupDeviceDetailBean>()
    private lateinit var presenter: GroupListPresenter

    override fun getPageName(): String = "GroupDeviceListActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.group_activity_device_list)
        initToolbar()
        setDisplayHomeAsUpEnabled()
        // The lambda reads presenter only when Save is tapped, so assigning it on the next line is
        // in time.
        setDisplayRightRedSave { presenter.submit() }?.setText(AppR.string.base_save)
        presenter = GroupListPresenter(this, this)
    }

    override fun showTitle(title: String) = setTitle(title)

    override fun showLoading() {
        findViewById<View>(AppR.id.group_loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(AppR.id.group_loading).visibility = View.GONE
    }

    override fun updateDeviceList(addedDevices: List<GroupDeviceDetailBean>, addableDevices: List<GroupDeviceDetailBean>) {
        added.clear()
        added.addAll(addedDevices)
        addable.clear()
        addable.addAll(addableDevices)
        render()
    }

    /**
     * Returns the live list, so the presenter sees every move the user made after the last update.
     */
    override fun getAddedDeviceList(): List<GroupDeviceDetailBean> = added

    override fun finishActivity() = finish()

    private fun render() {
        fill(findViewById(AppR.id.group_added_list), added, addable)
        fill(findViewById(AppR.id.group_addable_list), addable, added)
    }

    private fun fill(list: LinearLayout, from: ArrayList<GroupDeviceDetailBean>, to: ArrayList<GroupDeviceDetailBean>) {
        list.removeAllViews()
        for (item in from) {
            val row = TextView(this)
            row.text = item.deviceBean.name
            row.setPadding(0, 24, 0, 24)
            row.setOnClickListener {
                // Remove then add keeps each device in exactly one list; the checked flag flips on
                // every move, so moving a device back restores its flag.
                from.remove(item)
                item.isChecked = !item.isChecked
                to.add(item)
                // Both columns changed, so both are rebuilt.
                render()
            }
            list.addView(row)
        }
    }

    override fun onDestroy() {
        // Guards against onCreate ending before the presenter was assigned.
        if (::presenter.isInitialized) presenter.onDestroy()
        super.onDestroy()
    }
}
