/*
 * Lets the user choose which devices are favorites and reorder them, then saves the favorite list.
 * Devices arrive as a JSON extra built by createIntent. Each is resolved through the home SDK into
 * a UI bean and kept in the devices list, which the adapter, the section decorations and the drag
 * callback all read. When the extra yields nothing, the view model fetches devices instead and
 * delivers them through its deviceList observer. The done button sends the favorites to the view
 * model, and a successful save finishes with RESULT_OK.
 */
package com.calverex.security.armed.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.security.armed.R
import com.calverex.security.armed.bean.FavoriteDeviceBean
import com.calverex.security.armed.bean.SecurityDeviceUiBean
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import java.util.Collections
import unnamed.BaseActivity
import unnamed.DeviceCategoryChecker
import unnamed.DeviceViewModel
import unnamed.GlobalLoadingDialog
import unnamed.SecurityDeviceAdapter
import unnamed.SectionDecoration
import unnamed.SectionTipDecoration

class FavoriteDeviceEditActivity : BaseActivity() {

    companion object {
        /**
         * Serializes the list to JSON under the "devices" key, which loadDevices reads back with
         * FavoriteDeviceListType.
         */
        fun createIntent(context: Context, devices: List<FavoriteDeviceBean>): Intent {
            return Intent(context, FavoriteDeviceEditActivity::class.java).putExtra(
                "devices",
                JSON.toJSONString(devices)
            )
        }
    }

    private val tvEmpty by lazy {
        findViewById<TextView>(R.id.tv_empty)
    }

    private val rvContent by lazy {
        findViewById<RecyclerView>(R.id.rv_content)
    }

    private val actionBarLayout by lazy {
        findViewById<ActivityToolBar>(R.id.action_bar_layout)
    }

    private val viewModel by viewModels<DeviceViewModel>()

    /**
     * Filled in place by loadDevices and the deviceList observer and never reassigned, so the
     * reference handed to the adapter in initView keeps seeing updates.
     */
    private val devices = ArrayList<SecurityDeviceUiBean>()

    private lateinit var adapter: SecurityDeviceAdapter

    override fun getPageName(): String {
        return FavoriteDeviceEditActivity::class.java.simpleName
    }

    private fun createSectionDecoration(
        dataSet: List<SecurityDeviceUiBean>,
        @StringRes titleResId: Int,
        visibleCondition: (SecurityDeviceUiBean) -> Boolean,
    ): SectionDecoration {
        val headView =
            LayoutInflater.from(this).inflate(R.layout.armed_item_section_header, null, false)
        headView.findViewById<TextView>(R.id.tv_section_title).text =
            getString(titleResId)

        // The header is drawn at an index when that item matches the condition and the one before
        // it does not. For favorites [A, B] followed by other [C], the favorites header sits on A
        // and the other-devices header sits on C.
        return SectionDecoration(headView, SectionVisibilityFunction(visibleCondition, dataSet))
    }

    /**
     * Returns null when the SDK has no cached device for the id or its category is excluded. The
     * device is a favorite only when the bean's value is exactly 1.
     */
    private fun toSecurityDeviceUi(item: FavoriteDeviceBean): SecurityDeviceUiBean? {
        val device: DeviceBean? =
            ThingHomeSdk.getDataInstance().getDeviceBean(item.deviceId)

        return if (device == null || DeviceCategoryChecker.isExcluded(device.deviceCategory)) {
            L.w("DD", "could not find Device by id: ${item.deviceId}")
            null
        } else {
            SecurityDeviceUiBean(device, item.favorite == 1, item.order)
        }
    }

    private fun loadDevices() {
        try {
            // Any exception from parsing or lookup is printed, and the list keeps what it already
            // held.
            intent.getStringExtra("devices")?.let { devicesString ->
                JSON.parseObject<List<FavoriteDeviceBean>>(
                    devicesString,
                    FavoriteDeviceListType()
                )
                    .asSequence()
                    .map(this::toSecurityDeviceUi)
                    .filterNotNull()
                    .run {
                        devices.addAll(this)
                    }
            }
            // Falls back to the view model when the extra is missing or none of its ids resolved.
            // The fetched list arrives through the deviceList observer that initData has already
            // registered.
            if (devices.isEmpty()) {
                viewModel.fetchDevices()
            } else {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initData() {
        viewModel.toastMessage()
            .observe(this) {
                showToast(it)
            }

        // A null state counts as not loading, so the dialog is dismissed.
        viewModel.loadingState()
            .observe(this) { isLoading: Boolean? ->
                if (isLoading == true) {
                    GlobalLoadingDialog.show(this)
                } else {
                    GlobalLoadingDialog.dismiss()
                }
            }

        viewModel.saveResult()
            .observe(this) { finish: Boolean? ->
                if (finish == true) {
                    // Replaces the RESULT_CANCELED set in onCreate, so the caller learns that the
                    // save succeeded.
                    setResult(RESULT_OK)
                    finish()
                }
            }

        viewModel.deviceList()
            .observe(this) { devices: List<SecurityDeviceUiBean> ->
                tvEmpty.isVisible = devices.isEmpty()
                rvContent.isVisible = devices.isNotEmpty()
                if (devices.isNotEmpty()) {
                    this.devices.clear()
                    this.devices.addAll(devices)
                    adapter.notifyDataSetChanged()
                }
            }
    }

    private fun initView() {
        actionBarLayout.apply {
            setCenterTitle(getString(R.string.armed_favorite_device_edit_title))
            setLeftImageOnClickListener {
                onBackPressed()
            }
            setCenterTitleColor(ContextCompat.getColor(this@FavoriteDeviceEditActivity, R.color.armed_title_text))
            setRightImageColorFilter(
                ContextCompat.getColor(this@FavoriteDeviceEditActivity, R.color.armed_done_icon),
                PorterDuff.Mode.SRC_IN
            )
            setRightImageResource(ContextCompat.getDrawable(this@FavoriteDeviceEditActivity, R.drawable.armed_ic_done))
            setRightImageOnClickListener {
                // Sends only favorites, in their current adapter order, so drag reordering decides
                // the order that gets saved.
                viewModel.saveFavoriteDevices(adapter.data.filter { d: SecurityDeviceUiBean -> d.isFavorite })
            }
        }

        adapter = SecurityDeviceAdapter(devices)
        rvContent.adapter = adapter
        rvContent.addItemDecoration(createSectionDecoration(adapter.data, R.string.armed_favorite_devices, IsFavoriteFilter))
        // Tip header at position 3, shown only while the next item is still a favorite
        rvContent.addItemDecoration(SectionTipDecoration(
            LayoutInflater.from(this).inflate(R.layout.armed_item_section_header, null).apply {
                // The predicate's lastIndex check keeps index + 1 in range. With exactly four
                // items, position 3 is the last one and no tip is drawn.
                findViewById<TextView>(R.id.tv_section_title).text = getString(R.string.armed_favorite_header_tips)
            }
        ) { it == 3 && it != adapter.data.lastIndex && adapter.data[it + 1].isFavorite})
        rvContent.addItemDecoration(createSectionDecoration(adapter.data, R.string.armed_other_devices, IsNotFavoriteFilter))

        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.START
        ) {
            // Swiping is turned off, so onSwiped is not reached despite the START flag.
            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            // A drag starts on a long press anywhere on a row.
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            // For [A★, B★, C], dragging B onto A swaps the two, while dragging B onto C returns
            // false and leaves B in place. A long drag arrives as one call for each row crossed.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // Only favorites may be dragged, and only onto favorite positions
                if (!adapter.data[target.adapterPosition].isFavorite ||
                    !adapter.data[viewHolder.adapterPosition].isFavorite
                ) return false

                Collections.swap(
                    adapter.data,
                    viewHolder.adapterPosition,
                    target.adapterPosition
                )
                adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }
        }).apply {
            attachToRecyclerView(rvContent)
            adapter.setItemTouchHelper(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.armed_activity_favorite_device_edit)
        // Creates the adapter first, because initData's observers and loadDevices both use it.
        // loadDevices may start a fetch whose result needs the observer from initData already in
        // place.
        initView()
        initData()
        loadDevices()
        // Sets a default result, so leaving with back reports a cancel.
        setResult(RESULT_CANCELED)
    }
}
