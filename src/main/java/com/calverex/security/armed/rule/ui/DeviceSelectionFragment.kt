/*
 * Shows the devices of one room, or of every room when its roomId argument is -1, along with each
 * device's defense state. It uses the view model shared with its host activity. On view creation
 * it binds an adapter and observes the rule-status live data. Clicking a 24-hour device opens a
 * warning dialog; clicking any other device opens rule configuration. Each emission is filtered by
 * room and joined with device beans from the SDK, then swapped into the adapter; an empty result
 * shows an empty view instead. Confirming the dialog sets a flag that onResume consumes to reload
 * rule status.
 */
package com.calverex.security.armed.rule.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.armed.rule.bean.DeviceStatusUiBean
import com.calverex.security.armed.rule.bean.api.DeviceRuleStatusBean
import com.calverex.security.protect.business.R
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.DeviceStatusAdapter
import unnamed.DialogFactory
import unnamed.HomeRuleViewModel
import unnamed.Router
import unnamed.RouteBuilder
import unnamed.SectionDecoration

class DeviceSelectionFragment : BaseFragment() {
    /**
     * Cleared in onDestroyView, so lookups after the view is recreated do not return views from
     * the destroyed hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private val viewModel: HomeRuleViewModel by activityViewModels()

    override fun getLogTag(): String {
        return DeviceSelectionFragment::class.java.simpleName
    }

    private lateinit var adapter: DeviceStatusAdapter

    /**
     * Set by WarningDialog on confirm before it navigates away. On the next onResume it triggers
     * one refresh and is reset.
     */
    private var pendingRefresh = false

    /**
     * Holds the first shown dialog so that later 24-hour clicks reuse it instead of building
     * another.
     */
    private var confirmDialog: Dialog? = null
    /**
     * Built lazily on first access because it needs requireContext(), which is only valid once the
     * fragment is attached.
     */
    private val warningDialog by lazy {
        DialogFactory.Builder.create().setCancelable(true).setCanceledOnTouchOutside(false)
            .setContentManager(
                WarningDialog(
                    this,
                    requireContext(), R.layout.c
                )
            ).build()
    }

    /**
     * Returns null without caching when the fragment has no view (before onCreateView or after
     * onDestroyView) or the id is absent.
     */
    private fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            view?.findViewById<View>(viewId) ?: return null
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        /**
         * The id is read back under the same "roomId" key in buildDeviceStatusList.
         */
        fun newInstance(roomId: Long): DeviceSelectionFragment {
            val bundle = Bundle()
            bundle.putLong("roomId", roomId)
            return DeviceSelectionFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.f, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            viewModel.refreshRuleStatus()
            pendingRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind List Adapter
        val list = mutableListOf<DeviceStatusUiBean>()
        adapter = DeviceStatusAdapter(list) {
            when {
                it.is24h() -> {
                    // The first click creates and shows the dialog; later clicks re-show it only
                    // when it is not already visible.
                    if (confirmDialog == null) {
                        confirmDialog = warningDialog.show(requireContext())
                    } else if (confirmDialog?.isShowing == false) {
                        confirmDialog?.show()
                    }
                }

                else -> {
                    startActivity(
                        RuleConfigActivity.createIntent(
                            requireContext(),
                            it.device.devId,
                        ),
                    )
                }
            }
        }
        (findCachedView(R.id.d1) as RecyclerView).adapter = adapter

        val decor =
            SectionDecoration(LayoutInflater.from(requireContext()).inflate(R.layout.j, null, false)) {
                it == 0
            }
        (findCachedView(R.id.d1) as RecyclerView).addItemDecoration(decor)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, matching when
        // the view cache is cleared.
        viewModel.getRuleStatusLiveData().observe(viewLifecycleOwner, Observer(::onDeviceListChanged))
    }

    private fun buildDeviceStatusList(data: List<DeviceRuleStatusBean>): List<DeviceStatusUiBean> {
        // Filter current room's devices
        val roomId = arguments?.getLong("roomId", -1L) ?: -1L
        var filteredData = data
        if (roomId != -1L) {
            // The device IDs contained within that room.
            val deviceIds = viewModel.getDevicesInRoom(roomId).map { it.devId }
            filteredData = filteredData.filter { deviceIds.contains(it.deviceId) }
        }

        // Statuses with no DeviceBean in the SDK data instance are dropped. A defense value of 1
        // maps to true; any other value maps to false.
        return filteredData.mapNotNull { deviceStatus ->
            // Skip devices that have no DeviceBean
            findDeviceBean(deviceStatus.deviceId)?.let { device ->
                DeviceStatusUiBean(device, deviceStatus.defense == 1)
            }
        }
    }


    private fun onDeviceListChanged(dataList: List<DeviceRuleStatusBean>) {
        val finalList = buildDeviceStatusList(dataList)

        // In the empty branch the adapter's list is not touched; it is only hidden behind the
        // empty view.
        if (finalList.isEmpty()) {
            (findCachedView(R.id.K1) as View).visibility = View.VISIBLE
            (findCachedView(R.id.d1) as View).visibility = View.GONE
        } else {
            (findCachedView(R.id.K1) as View).visibility = View.GONE
            (findCachedView(R.id.d1) as View).visibility = View.VISIBLE
            (adapter.data as MutableList<DeviceStatusUiBean>).let {
                it.clear()
                it.addAll(finalList)
            }
            adapter.notifyDataSetChanged()
        }
    }


    private fun findDeviceBean(deviceId: String): DeviceBean? {
        return ThingHomeSdk.getDataInstance().getDeviceBean(deviceId)
    }

    /**
     * Dialog content for 24-hour devices. Confirming marks the fragment for refresh, routes to the
     * 24-hour mode device list and dismisses the dialog. The close icon only dismisses it.
     */
    class WarningDialog(
        val fragment: DeviceSelectionFragment,
        context: Context,
        layoutResId: Int
    ) : BaseDialogManager(context, layoutResId, null) {
        /**
         * The click listeners are attached to contentView each time this is called, before
         * delegating to the superclass.
         */
        override fun getContentView(dialog: Dialog?): View {
            contentView.findViewById<Button>(R.id.d)
                .setOnClickListener { this.onConfirmClick(fragment, dialog, it) }
            contentView.findViewById<ImageView>(R.id.A)
                .setOnClickListener { this.onCancelClick(dialog, it) }
            return super.getContentView(dialog)
        }

        @JvmName("onConfirmClick")
        private fun onConfirmClick(
            fragment: DeviceSelectionFragment,
            dialog: Dialog?,
            view: View?
        ) {
            // This is set before navigating so that returning to the fragment reloads rule status
            // in onResume.
            fragment.pendingRefresh = true
            Router.open(RouteBuilder(fragment.requireContext(), "SecurityModeDeviceListActivity").putExtras(Bundle().apply { putString("mode", "MODE_24HOUR") }))
            dialog?.dismiss()
        }

        @JvmName("onCancelClick")
        private fun onCancelClick(dialog: Dialog?, view: View?) {
            dialog?.dismiss()
        }
    }
}
