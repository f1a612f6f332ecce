/*
 * Lists the home's devices that have data points, lets the user pick one of a device's data
 * points, and asks the shared dashboard view model to add it to the card. The view model's Items
 * state feeds both the device rows and the data-point choices, and its Added effect sends the page
 * back to the card list.
 */
package com.calverex.smart.datadashboard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import unnamed.ViewNavControllerFinder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.management.adapter.ItemClickListener
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import com.example.smarthome.R
import kotlinx.coroutines.launch
import unnamed.DashboardEvent
import unnamed.DashboardUiState
import unnamed.DashboardViewEffect
import unnamed.DashboardViewModel
import unnamed.DeviceChooseAdapter
import unnamed.ErrorMessageUtils
import unnamed.ToolbarIconType

/**
 * The dashboard's choose-device page (action_fragment_dashboard_choose_device): the home's devices
 * with data to show; a device's data points are offered to choose from, and the chosen one is added
 * to the card (arguments cardId, homeId), then the page goes back to the card's list.
 */
class DeviceDashboardChooseDeviceFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the dashboard's other pages in the same activity get this same
     * instance and its state.
     */
    private val viewModel: DashboardViewModel by activityViewModels()
    /**
     * Holds the latest data-point list from an Items state; chooseDp filters it per device, so it
     * stays empty until the first Items state arrives.
     */
    private var items: List<DeviceDpDataCardBean> = emptyList()
    private var cardId: Long = -1

    override fun getLogTag(): String = "DeviceDashboardChooseDeviceFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.device_dashboard_choose, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or key gives -1, which is passed on unchanged in AddDpCards.
        cardId = arguments?.getLong("cardId", -1) ?: -1
        view.findViewById<ThingCommonToolbar>(R.id.dashboard_choose_toolbar)
            .setTitle(getString(R.string.diyhome_device_dashboard_choose_device))
            .addLeftAction(ToolbarBean(ToolbarActionType.Icon, ToolbarIconType.BACK.resId, View.OnClickListener { ViewNavControllerFinder.findNavController(requireView()).popBackStack() }))
        // Rows come from devicesOf, so a tapped row's id is a devId taken from items.
        val adapter = DeviceChooseAdapter(requireContext(), object : ItemClickListener {
            override fun onItemClick(data: DeviceItemUIBean, deviceData: HomeItemUIBean?): Boolean {
                chooseDp(data)
                return false
            }

            override fun onItemLongClick(data: DeviceItemUIBean): Boolean = false
        })
        view.findViewById<RecyclerView>(R.id.dashboard_choose_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and restarts on each resume; the
            // state collector is launched as its own child because collect on uiEffect suspends
            // for as long as it runs, so anything placed after it would never start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.uiState.collect { state ->
                        if (state is DashboardUiState.Items) {
                            // Stored before the adapter update so that a tap on a new row finds
                            // that row's data points.
                            items = state.items
                            adapter.update(devicesOf(state.items))
                        }
                    }
                }
                // Added means the pick was stored, so the page returns to the card list; Navigate
                // shows an error from its code and message; other effects are dropped.
                viewModel.uiEffect.collect { effect ->
                    when (effect) {
                        is DashboardViewEffect.Added -> ViewNavControllerFinder.findNavController(requireView()).popBackStack()
                        is DashboardViewEffect.Navigate -> ErrorMessageUtils.showError(context, effect.code, effect.msg)
                        else -> {}
                    }
                }
            }
        }
        // Sent on every view creation, so coming back to this page loads again; homeId falls back
        // to -1 the same way cardId does.
        viewModel.sendIntent(DashboardEvent.LoadDeviceItems(arguments?.getLong("homeId", -1) ?: -1))
    }

    /** Offers the device's data points; the chosen one goes onto the card. */
    private fun chooseDp(device: DeviceItemUIBean) {
        // If no item has the tapped device's id, the dialog shows an empty list and nothing can be
        // added.
        val dps = items.filter { it.devId == device.id }
        // The tapped index maps straight into dps, because the labels are built from dps in the
        // same order.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.diyhome_device_dashboard_choose_dp))
            .setItems(dps.map { it.displayName }.toTypedArray()) { _, which ->
                viewModel.sendIntent(DashboardEvent.AddDpCards(cardId, dps[which]))
            }
            .show()
    }

    companion object {
        /** One row per device, in the order its data points came. */
        fun devicesOf(items: List<DeviceDpDataCardBean>): List<DeviceItemUIBean> =
            items.distinctBy { it.devId }.map { dp ->
                DeviceItemUIBean(dp.devId, false).apply {
                    // For example, items with devIds A, B, A give two rows, A then B, and A's
                    // name, icon and online flag come from its first item.
                    name = dp.deviceName
                    icon = dp.deviceIcon
                    isOnline = dp.devIsOnline
                }
            }
    }
}
