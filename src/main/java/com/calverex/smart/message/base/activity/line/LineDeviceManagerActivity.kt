/*
 * Shows the user's Line push devices in a list, with an edit mode and a Done action that saves the
 * list back. onCreate builds the toolbar actions and the RecyclerView, then asks
 * LinePushDevicePresenter for devices; the presenter answers through showDevices, onDeviceRemoved
 * and onEditModeToggled, which update the local devices copy and the adapter. Done sends the
 * current device ids to saveDevices. Tapping the title opens LineHomeDevice for a result, and an
 * OK result reloads the list.
 */
package com.calverex.smart.message.base.activity.line

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.message.base.adapter.line.LineDeviceManagerAdapter
import com.calverex.smart.message.base.view.ILinePushedDeviceListView
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.theme.ThingTheme
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.LinePushDevicePresenter
import unnamed.RequestCodes
import unnamed.ScreenUtils

class LineDeviceManagerActivity : BaseActivity(), ILinePushedDeviceListView,
    LineDeviceManagerAdapter.OnItemClickListener {
    /**
     * Keeping the Lazy itself lets onDestroy check isInitialized without creating a presenter just
     * to destroy it.
     */
    private val presenterLazy = lazy {
        LinePushDevicePresenter(this, this)
    }
    private val presenter by presenterLazy

    private lateinit var adapter: LineDeviceManagerAdapter
    private lateinit var sortIcon: ImageView
    private lateinit var doneText: TextView

    private var editMode = false

    /**
     * Null until the first showDevices call. onDeviceRemoved and onDoneClicked both read it, so
     * removals show up in what Done saves.
     */
    private var devices: MutableList<LinePushDeviceBean>? = null
    private val tv_manager_title by lazy { findViewById<TextView>(R.id.tv_manager_title) }
    private val rvDevices by lazy { findViewById<RecyclerView>(R.id.rv_devices) }

    override fun onItemClick(v: View, position: Int, item: LinePushDeviceBean) {
        presenter.handleItemClick(item)
    }

    override fun showDevices(dataList: List<LinePushDeviceBean>) {
        // The copy is mutable so onDeviceRemoved can drop entries without touching the list the
        // presenter passed in.
        this.devices = dataList.toMutableList()
        refreshDevices(dataList)
    }

    override fun getPageName(): String? {
        return null
    }

    override fun onEditModeToggled() {
        toggleEditMode()
    }

    private fun refreshDevices(dataList: List<LinePushDeviceBean>) {
        val size = dataList.size
        // An empty list always hides the sort icon. A non-empty list shows it only outside edit
        // mode, because toggleEditMode hides it while editing.
        if (size <= 0) {
            sortIcon.setVisibility(View.GONE)
        } else if (!editMode) {
            sortIcon.setVisibility(View.VISIBLE)
        }
        // The title gets a 16dp top margin when devices exist and 0 when the list is empty. Layout
        // params are reassigned only when the margin actually changes. For example, the first
        // non-empty list finds 0 and sets dp2px(16), and later lists leave it alone.
        if (size > 0) {
            val titleLp = tv_manager_title.layoutParams as ConstraintLayout.LayoutParams
            if (titleLp.topMargin == 0) {
                titleLp.topMargin = ScreenUtils.dp2px(this, 16f)
                tv_manager_title.layoutParams = titleLp
            }
        } else {
            val title = tv_manager_title.layoutParams as ConstraintLayout.LayoutParams
            if (title.topMargin != 0) {
                title.topMargin = 0
                tv_manager_title.layoutParams = title
            }
        }
        adapter.setDeviceList(dataList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass, so other requests and cancelled returns from LineHomeDevice do
        // not trigger a reload.
        if (resultCode == RESULT_OK && requestCode == RequestCodes.Line.code()) {
            // Reload the device list after returning from LineHomeDevice.
            presenter.requestDevices()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_device_manager)

        initToolbar()

        hideTitleBarLine()

        setupToolbar()
        initView()
        // Loading comes last because refreshDevices uses the lateinit sortIcon and adapter. These
        // are assigned in setupToolbar and initView.
        loadDevices()
    }

    override fun onDestroy() {
        if (presenterLazy.isInitialized()) {
            presenter.onDestroy()
        }
        super.onDestroy()
    }

    override fun onDeviceRemoved(deviceBean: LinePushDeviceBean) {
        // The code does nothing when the list is null, empty, or lacks the bean (matched with
        // equals). Otherwise the adapter gets a snapshot copy of the list after the removal.
        devices?.takeIf { it.isNotEmpty() }?.let {
            if (it.contains(deviceBean)) {
                it.remove(deviceBean)
                refreshDevices(it.toList())
            }
        }
    }

    private fun loadDevices() {
        presenter.requestDevices()
    }

    private fun setupToolbar() {
        title = getString(R.string.line_device_manager_title)
        setDisplayHomeAsUpEnabled()
        doneText = setDisplayRightRedSave { v -> onDoneClicked(this, v) }.apply {
            text = getString(com.calverex.smart.base.R.string.done)
        }
        sortIcon = setDisplayRightIconFirst(R.drawable.personal_line_device_sort) { v ->
            onSortClicked(this, v)
        }.apply {
            setColorFilter(ThingTheme.getColor(this@LineDeviceManagerActivity, com.calverex.smart.theme.R.color.icon_tint))
        }

        // Both actions start hidden. refreshDevices and toggleEditMode decide when they appear.
        doneText.visibility = View.GONE
        sortIcon.visibility = View.GONE
    }

    private fun onDoneClicked(activity: LineDeviceManagerActivity, v: View) {
        val devices = activity.devices
        // A null or empty devices list still calls saveDevices, with an empty id list.
        if (devices?.isNotEmpty() == true) {
            presenter.saveDevices(devices.map {
                it.devId!!
            })
        } else {
            presenter.saveDevices(emptyList())
        }
    }

    private fun onSortClicked(activity: LineDeviceManagerActivity, v: View) {
        activity.toggleEditMode()
    }

    private fun onAddDeviceClicked(activity: LineDeviceManagerActivity, v: View) {
        val intent = Intent(activity, LineHomeDevice::class.java)
        // The request code must match the one checked in onActivityResult for the reload to
        // happen.
        ActivityNavigator.startActivityForResult(
            activity,
            intent,
            RequestCodes.Line.code(),
            0,
            false
        )
    }

    private fun toggleEditMode() {
        // Edit mode shows Done and hides the sort icon and the add-device title. Leaving edit mode
        // restores all three, whatever the list size.
        editMode = !editMode
        if (editMode) {
            doneText.visibility = View.VISIBLE
            sortIcon.visibility = View.GONE
            tv_manager_title.visibility = View.GONE
        } else {
            doneText.visibility = View.GONE
            sortIcon.visibility = View.VISIBLE
            tv_manager_title.visibility = View.VISIBLE
        }
        adapter.setEditMode(editMode)
        // When in edit mode, remove the navigation icon.
        if (editMode) {
            // Clearing the icon removes the back arrow while editing, and
            // setDisplayHomeAsUpEnabled puts it back on exit.
            mToolBar.navigationIcon = null
        } else {
            setDisplayHomeAsUpEnabled()
        }
    }

    private fun initView() {
        adapter = LineDeviceManagerAdapter()
        rvDevices.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.setOnItemClickListener(this)
        // The title text doubles as the tap target for adding a device.
        tv_manager_title.also {
            it.setOnClickListener { v ->
                onAddDeviceClicked(this, v)
            }
        }
    }
}
