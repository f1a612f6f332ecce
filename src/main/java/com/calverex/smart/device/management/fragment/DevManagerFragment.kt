/*
 * Shows a grid of devices that the user selects and then removes, adds to the home screen or moves
 * to a room, with the selection rules and actions left to DevManagerPresenter. onViewCreated
 * builds the toolbar and back handling, then the grid and action buttons, and only then creates
 * the presenter, so the click handlers reach it through safe calls that do nothing while it is
 * still null. The presenter calls back through the IDevManagerFragment methods to push list data,
 * share state, button enablement, errors and dialogs. The adapter, presenter and loading dialog
 * are the state that these callbacks share.
 */
package com.calverex.smart.device.management.fragment

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.common.BusinessHelper
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.management.adapter.DeviceListAdapter
import com.calverex.smart.device.management.adapter.ItemClickListener
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.adminWithRestrictionCheck
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.interf.DevRoomSelectCallback
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.databinding.FragmentDevlistManagementBinding
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.AdapterConfig
import unnamed.BackPressedCallback
import unnamed.DeviceCapabilities
import unnamed.DeviceManagerViewModel
import unnamed.DevManagerPresenter
import unnamed.CompoundDrawableTintHelper
import unnamed.ErrorMessageUtils
import unnamed.GridSpacingItemDecoration
import unnamed.GridSpanCalculator
import unnamed.GlobalLoadingDialog
import unnamed.NavigationHelper
import unnamed.StatusBarUtils
import unnamed.TipToast
import unnamed.ToastType
import unnamed.ToolbarIconType
import unnamed.ViewClickUtils

class DevManagerFragment : BaseFragment(), IDevManagerFragment {
    private lateinit var binding: FragmentDevlistManagementBinding
    private var adapter: DeviceListAdapter? = null
    private val viewModel: DeviceManagerViewModel by activityViewModels()
    private var selectedDevId: String? = null
    private var loadingDialog: Dialog? = null

    private var presenter: DevManagerPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDevlistManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initRecyclerView()
        initData()
    }

    private fun initData() {
        // Passing a default and then adding the elvis operator makes selectedDevId non-null, so
        // the !! below cannot throw.
        selectedDevId = arguments?.getString("selectedDevId", "") ?: ""
        // The ViewModel comes from activityViewModels, so the presenter sees the same instance as
        // other fragments of the host activity.
        presenter = DevManagerPresenter(requireContext(), this, viewModel).apply { initialize() }
        presenter?.setSelectedDevId(selectedDevId!!)
    }

    private fun initRecyclerView() {
        // The add-to-home button is hidden only when the service exists and returns false. A
        // missing service gives null, and null != false is true, so the button stays visible.
        binding.tvAddHome.visibility = if (serviceOf<AbsWholeHouseService>()?.isSupportWholeHouseAddCardHome() != false) View.VISIBLE else View.GONE
        binding.recyclerView.apply {
            setHasFixedSize(false)
            // Clearing the animator makes selection changes redraw in place, with no change
            // animation.
            itemAnimator = null

            val padding1 =
                ThingThemeUtil.dp2px(this@DevManagerFragment.context, ThingTheme.getDimen("P3")).toFloat()
            val padding2 =
                ThingThemeUtil.dp2px(this@DevManagerFragment.context, ThingTheme.getDimen("P4")).toFloat()
            val padding3 =
                ThingThemeUtil.dp2px(this@DevManagerFragment.context, ThingTheme.getDimen("P2")).toFloat()
            // Each horizontal side gets padding2 minus padding1. For example, 48px and 24px give
            // 24px on each side, and vertical padding is zero.
            binding.recyclerView.setPadding(
                (padding2 - padding1).toInt(),
                0,
                (padding2 - padding1).toInt(),
                0
            )

            // The column count depends on the tablet flag, the first configured span count and
            // both paddings, so it is fixed when the view is created.
            val spanCount = GridSpanCalculator.calculateSpanCount(
                    this@DevManagerFragment.context,
                    DeviceCapabilities.isTablet(),
                    null,
                    DeviceCapabilities.spanCounts()[0],
                    padding1,
                    padding2
                )
            layoutManager = GridLayoutManager(this@DevManagerFragment.context, spanCount)

            // The tip starts hidden and only updateShareStatus shows it again.
            binding.tvTip.visibility = View.GONE

            val cardSpacing = padding3
            val itemDecoration = GridSpacingItemDecoration(cardSpacing, padding1, padding1, false)
            addItemDecoration(itemDecoration)

            this@DevManagerFragment.adapter = DeviceListAdapter(requireContext(), AdapterConfig(
                false,
                object : ItemClickListener {
                    override fun onItemClick(
                        data: DeviceItemUIBean,
                        deviceData: HomeItemUIBean?
                    ): Boolean {
                        // A result of null, because the presenter is not yet created, takes the
                        // selectable branch, as true does.
                        val handelResult = presenter?.checkSelectable(data)
                        // When the presenter refuses the item, the adapter is put into no-select
                        // mode and an alarm toast warns about the deletion limit. onDeviceClick
                        // below still runs in this case.
                        if (handelResult == false) {
                            this@DevManagerFragment.adapter?.setCanSelect(false)
                            this@DevManagerFragment.context?.let {
                                TipToast.with(it).setType(ToastType.ALARM).setText(getString(R.string.thing_device_manager_delete_max)).show()
                            }
                        } else {
                            this@DevManagerFragment.adapter?.setCanSelect(true)
                            // Any accepted tap on a single item clears the select-all state.
                            presenter?.setSelectAll(false)
                            if (binding.tvTip.visibility == View.VISIBLE) {
                                val items = presenter?.getDeviceList()
                                val listSize = items?.size ?: 0
                                val position = items?.indexOf(data) ?: -1
                                // Keep the last row visible above the tip when one of its items is picked
                                if (listSize % 2 == 0) {
                                    if (position == listSize - 1 || position == listSize - 2) {
                                        binding.recyclerView.scrollToPosition(listSize - 1)
                                    }
                                } else if (position == listSize - 1) {
                                    binding.recyclerView.scrollToPosition(listSize - 1)
                                }
                            }
                        }
                        // The return value comes from the presenter and is false when there is no
                        // presenter.
                        return presenter?.onDeviceClick(data) ?: false
                    }

                    override fun onItemLongClick(data: DeviceItemUIBean): Boolean {
                        // Long presses are not consumed.
                        return false
                    }
                }
            ))
            setAdapter(this@DevManagerFragment.adapter)
        }

        ViewClickUtils.setOnSingleClickListener(binding.tvAddHome) {
            presenter?.addToHome()
        }
        ViewClickUtils.setOnSingleClickListener(binding.tvRemoveDevices) {
            // Removal runs only inside the admin restriction check's callback, so an account that
            // fails the check never reaches the presenter.
            requireContext().adminWithRestrictionCheck {
                presenter?.removeDevices()
            }
        }
        // The move-to-room button is visible only when room support is on, and updateShareStatus
        // and setDeleteEnabled can later disable it.
        binding.tvUpdateRoom.visibility = if (BusinessHelper.isSupportRoom()) View.VISIBLE else View.GONE
        ViewClickUtils.setOnSingleClickListener(binding.tvUpdateRoom) {
            // A null fragmentManager means the fragment is not attached, so the room dialog is not
            // opened.
            if (fragmentManager == null) {
                return@setOnSingleClickListener
            }
            val service =
                serviceOf<AbsWholeHouseService>() ?: return@setOnSingleClickListener
            service.showChooseRoomDialog(
                activity as FragmentActivity,
                null,
                null,
                object : DevRoomSelectCallback {
                    override fun onCompleteSelected(roomId: Long?) {
                        // Only a positive room id leads to a move. Null, 0 or negative selections
                        // are ignored.
                        if (roomId != null && roomId > 0) {
                            presenter?.moveToRoom(roomId)
                        }
                    }
                })
        }
    }

    private fun initBackPressed() {
        // The callback is created enabled and always intercepts back, sending it through
        // closePage.
        val backCallback = object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closePage()
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // rebuilt view does not stack handlers.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback,
        )
    }

    private fun setupToolbar() {
        // The back icon and the Done text both close the page, so Done confirms nothing extra.
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIconType.BACK.resId
            ) { closePage() })
        binding.toolbar.addRightAction(
            ToolbarBean(
                ToolbarActionType.Text,
                getString(R.string.action_done),
                TextType.Bold
            ) { closePage() })

        binding.toolbar.setTitle(getString(R.string.thing_adv_home_all_devicelist_title))

        // The status bar takes the b1 background color, and its icon style follows whether b1 is
        // light.
        StatusBarUtils.setStatusBarColor(activity, ThingTheme.b1, true, ThingTheme.isLightColor(ThingTheme.b1))
        // Back handling is registered here, so it depends on setupToolbar being called from
        // onViewCreated.
        initBackPressed()
    }


    override fun updateFilteredList(
        filteredAndSortedUiList: List<DeviceItemUIBean>?,
        isNotifyDataSetChanged: Boolean,
        canSelect: Boolean
    ) {
        // A null or empty list shows the empty view and hides both the grid and the action bar,
        // and leaves the adapter's old data in place.
        if (filteredAndSortedUiList.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showContentState()
            adapter?.setData(filteredAndSortedUiList)
            adapter?.setCanSelect(canSelect)
            // The adapter always receives the new data, but the grid redraws fully only when the
            // caller asks for it.
            if (isNotifyDataSetChanged) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun getLogTag(): String {
        return "DevManagerFragment"
    }

    override fun updateShareStatus(isShow: Boolean, allShared: Boolean) {
        // Besides showing or hiding the tip, this also drives the scroll check in onItemClick,
        // which runs only while the tip is visible.
        binding.tvTip.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvUpdateRoom.isEnabled = !allShared
        // The icon tint follows the enabled state: n2 for enabled and n6 for disabled.
        // setDeleteEnabled writes the same button, so whichever call runs last decides its state.
        val textColor = if (!allShared) ThingTheme.B4().n2 else ThingTheme.B4().n6

        val topIcon = ContextCompat.getDrawable(binding.tvUpdateRoom.context, R.drawable.icon_update_room)
        if (topIcon != null) {
            CompoundDrawableTintHelper.setTintedCompoundDrawables(binding.tvUpdateRoom, arrayOf(null, topIcon, null, null), ColorStateList.valueOf(textColor))
        }
    }

    fun closePage() {
        // Navigation happens only while resumed, so a back press or toolbar tap while paused does
        // nothing.
        if (isResumed) {
            NavigationHelper.findNavController(this).navigateUp()
        }
    }

    override fun showError(errCode: String, errMsg: String) {
        // Errors are dropped when the fragment has no context.
        if (context != null) {
            ErrorMessageUtils.showErrorTip(context, errCode, errMsg)
        }
    }

    override fun showTip(names: String?) {
        // An empty or null list of names shows nothing.
        if (TextUtils.isEmpty(names)) return
        if (isResumed) {
            // The dialog is shown only while resumed, and its message embeds the names. Confirm
            // opens the system Bluetooth settings, and both listeners return true.
            FamilyDialogUtils.showConfirmAndCancelDialog(
                context,
                context?.getString(R.string.ble_system_unbind_alert_title),
                context?.getString(R.string.ble_system_unbind_alert_new_message, names),
                context?.getString(R.string.ble_system_unbind_alert_confirm_title),
                context?.getString(R.string.thing_cancel),
                true,
                object : BooleanConfirmAndCancelListener {
                    override fun onCancel(data: Any?): Boolean {
                        return true
                    }

                    override fun onConfirm(data: Any?): Boolean {
                        context?.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                        return true
                    }
                })
        }
    }

    override fun refreshList() {
        // This dismisses and clears the loading dialog, so a later showLoadingDialog starts from a
        // clean reference.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onTabSelected(index: Int) {
        // Posting defers the scroll until the grid has handled pending layout, so the target
        // position exists.
        binding.recyclerView.post {
            binding.recyclerView.scrollToPosition(index)
        }
    }

    override fun onDestroy() {
        // The dialog is closed first so it does not outlive the fragment, and then the presenter
        // is released before the base class finishes.
        refreshList()
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun showLoadingDialog() {
        // The new dialog replaces any earlier reference without dismissing it. Making it
        // non-cancelable keeps it up until refreshList runs.
        loadingDialog = GlobalLoadingDialog.show(context)
        loadingDialog?.setCancelable(false)
    }

    fun showEmptyState() {
        // In the empty state the action bar is hidden along with the grid, so no bulk action can
        // be started.
        binding.rlEmptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.layoutAction.visibility = View.GONE
    }

    fun showContentState() {
        binding.rlEmptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.layoutAction.visibility = View.VISIBLE
    }

    override fun dismissLoadingDialog() {
        // Despite its name, this only asks the presenter to reload, and only while resumed. The
        // dialog itself is closed in refreshList.
        if (isResumed) {
            presenter?.reload()
        }
    }

    override fun showGroupName(failRmDeviceList: String?) {
        if (isResumed) {
            // The message is the failed removal list passed in. The cancel text is empty and the
            // flag is false, so only the confirm button carries a label, and both handlers return
            // true.
            FamilyDialogUtils.showConfirmAndCancelDialog(
                context,
                context?.getString(R.string.device_blew_remove_fail),
                failRmDeviceList,
                context?.getString(com.calverex.smart.uispecs.R.string.j),
                "",
                false,
                object : BooleanConfirmAndCancelListener {
                    override fun onCancel(o: Any): Boolean {
                        return true
                    }

                    override fun onConfirm(o: Any): Boolean {
                        return true
                    }
                })
        }
    }

    override fun setDeleteEnabled(enable: Boolean) {
        // The three action buttons are enabled or disabled together, and each top icon is retinted
        // to match. Any exception while doing so is printed and swallowed.
        try {
            // Without a context nothing changes, which also keeps requireContext below from
            // throwing.
            if (context != null) {
                binding.tvRemoveDevices.isEnabled = enable
                binding.tvAddHome.isEnabled = enable
                binding.tvUpdateRoom.isEnabled = enable
                val textColor = if (enable) ThingTheme.B4().n2 else ThingTheme.B4().n6
                val deleteIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_delete_devices)
                if (deleteIcon != null) {
                    CompoundDrawableTintHelper.setTintedCompoundDrawables(binding.tvRemoveDevices, arrayOf(null, deleteIcon, null, null), ColorStateList.valueOf(textColor))
                }
                val updateRoomIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_update_room)
                if (updateRoomIcon != null) {
                    CompoundDrawableTintHelper.setTintedCompoundDrawables(binding.tvUpdateRoom, arrayOf(null, updateRoomIcon, null, null), ColorStateList.valueOf(textColor))
                }
                val addHomeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_device_add_home_card)
                if (addHomeIcon != null) {
                    CompoundDrawableTintHelper.setTintedCompoundDrawables(binding.tvAddHome, arrayOf(null, addHomeIcon, null, null), ColorStateList.valueOf(textColor))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
