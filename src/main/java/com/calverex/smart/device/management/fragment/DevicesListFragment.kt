/*
 * Shows the devices and groups of the current home in a grid for bulk management. It lets the user
 * select items and then remove them, move them to a room or add them to the home card set, and it
 * offers a filter dialog. The views are built first (onCreateView, then setupToolbar and
 * initView). Only after that is DevicesListPresenter created, and it drives the screen by calling
 * back into the IDevListFragment methods here, such as updateDeviceList, showEmptyView and
 * setDeleteEnabled. Search conditions live in the activity-scoped DeviceManagerViewModel, so the
 * filter dialog and the presenter read the same value.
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
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import com.calverex.smart.device.list.api.ui.ListenersHolder
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.management.adapter.ItemClickListener
import com.calverex.smart.device.management.adapter.ItemLongClickListener
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.adminCheck
import com.calverex.smart.home.adv.adminWithRestrictionCheck
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.interf.DevRoomSelectCallback
import com.calverex.smart.home.adv.api.interf.SearchConditionWithDismissCallback
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.condition.DeviceFilterFragment
import com.calverex.smart.home.adv.databinding.FragmentDevlistHomeBinding
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.R as UiSpecsR
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.DeviceCapabilities
import unnamed.DeviceItemView
import com.calverex.smart.device.management.adapter.DeviceListAdapter
import unnamed.DeviceListCounter
import unnamed.DeviceManagerViewModel
import unnamed.DevicesListPresenter
import unnamed.CompoundDrawableTintHelper
import unnamed.ErrorMessageUtils
import unnamed.ActivityNavigator
import unnamed.GridSpanCalculator
import unnamed.GlobalLoadingDialog
import unnamed.SpacingItemDecoration
import unnamed.StatusBarUtils
import unnamed.TipToast
import unnamed.ToastType
import unnamed.ToolbarIconType
import unnamed.ViewClickUtils

/**
 * Implements ListenersHolder, so initView can pass this fragment to the device list service as the
 * holder of its listeners.
 */
class DevicesListFragment : BaseFragment(), IDevListFragment, ListenersHolder {

    /**
     * Assigned in initPresenter, which runs after initView, so click handlers wired in initView
     * may use it only when they fire, never while being set up.
     */
    private lateinit var mPresenter: DevicesListPresenter
    /**
     * Assigned in onCreateView; every view method below reads it, so none may run before the view
     * exists.
     */
    private lateinit var binding: FragmentDevlistHomeBinding
    /**
     * Scoped to the hosting activity, so the filter conditions stored here are shared with any
     * other fragment of that activity using the same view model.
     */
    private val viewModel by activityViewModels<DeviceManagerViewModel>()
    /**
     * Kept so refreshList can dismiss the dialog later; null when no loading dialog is shown.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Created in initView; the safe calls keep presenter callbacks harmless if they arrive before
     * that.
     */
    private var adapter: DeviceListAdapter? = null

    /**
     * Resolved on first use only; yields null when the service, its config or the controller is
     * absent, and device clicks then do nothing for rename.
     */
    private val listController by lazy {
        serviceOf<AbsDeviceListService>()?.getDeviceListConfig()?.deviceListController
    }

    /**
     * Read by isRelationEnabled; null when the service is not registered.
     */
    private val deviceListService by lazy {
        serviceOf<AbsDeviceListService>()
    }
    override fun getLogTag(): String {
        return "DevicesListFragment"
    }

    /**
     * The listener is ignored; nothing is stored.
     */
    override fun setDataApplyListener(listener: IDeviceDataApplyListener) {
    }

    /**
     * Lists the devices whose removal failed in a dialog with a single acknowledge button (the
     * second label is empty). It is skipped unless the fragment is resumed, so no dialog is raised
     * over a stopped screen.
     */
    override fun showGroupName(failRmDeviceList: String?) {
        if (isResumed) {
            FamilyDialogUtils.showTowButtonDialog(
                context,
                context?.getString(R.string.device_blew_remove_fail),
                failRmDeviceList,
                context?.getString(UiSpecsR.string.global_i_know),
                "",
                false,
                object : BooleanConfirmAndCancelListener {
                    override fun onConfirm(o: Any): Boolean {
                        return true
                    }

                    override fun onCancel(o: Any): Boolean {
                        return true
                    }
                })
        }
    }

    /**
     * When enable is true, the manage entry is shown only if relations are enabled, and the filter
     * bar is disabled and greyed (colour n6, enabled-style badge background). When false, the bar
     * is re-enabled with colour n1. For example, enable = true with relations off leaves tvManage
     * GONE and the filter bar disabled.
     */
    override fun setSelectAllEnabled(enable: Boolean) {
        this.binding.tvManage.visibility =
            if (enable && isRelationEnabled()) View.VISIBLE else View.GONE
        this.binding.layoutFilter.isEnabled = !enable
        this.binding.tvFilter.isEnabled = !enable
        this.binding.imvFilterCount.isEnabled = !enable
        this.binding.tvDeviceSize.isEnabled = !enable

        this.binding.tvFilter.setTextColor(if (enable) ThingTheme.B4().n6 else ThingTheme.B3().n1)
        this.binding.tvDeviceSize.setTextColor(if (enable) ThingTheme.B4().n6 else ThingTheme.B3().n1)
        this.binding.imvFilterCount.background =
            if (enable) ContextCompat.getDrawable(
                this.binding.imvFilterCount.context,
                R.drawable.filter_gray_circle_enable_bg
            ) else ContextCompat.getDrawable(
                this.binding.imvFilterCount.context,
                R.drawable.filter_gray_circle_bg
            )


    }

    /**
     * Order matters: the toolbar and views must exist before the presenter starts pushing data
     * into them through the callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initView()
        initPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment machinery attaches the returned root.
        binding = FragmentDevlistHomeBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * The dialog is made non-cancelable, so only refreshList can close it.
     */
    override fun showLoadingDialog() {
        loadingDialog = GlobalLoadingDialog.show(context)
        loadingDialog?.setCancelable(false)
    }

    /**
     * Does not close the dialog; it asks the presenter to reload the list, and only while resumed.
     * showError also uses it as the retry action.
     */
    override fun dismissLoadingDialog() {
        if (isResumed) {
            mPresenter.refreshList()
        }
    }

    /**
     * The back icon finishes through ActivityNavigator with result code 1, and the status bar
     * takes the theme's b1 colour with icon contrast picked from its lightness.
     */
    private fun setupToolbar() {
        binding.toolbar.addLeftAction(
            ToolbarBean(ToolbarActionType.Icon, ToolbarIconType.BACK.resId) {
                ActivityNavigator.backWithResult(activity, 1)
            })
        binding.toolbar.setTitle(getString(R.string.device_manage))
        StatusBarUtils.setStatusBarColor(
            activity,
            ThingTheme.b1,
            true,
            ThingTheme.isLightColor(ThingTheme.b1)
        )
    }

    /**
     * requireContext throws if the fragment is detached, so this must run from onViewCreated or
     * later; handleExtras receives the arguments bundle, which may be null.
     */
    private fun initPresenter() {
        mPresenter = DevicesListPresenter(requireContext(), this, viewModel)
        mPresenter.handleExtras(arguments)
    }

    /**
     * Sets up the grid, the adapter with its click routing, the action buttons, and registration
     * with the device list service.
     */
    private fun initView() {
        // When the whole-house service is missing the add-to-home button is shown, because the
        // default is true.
        val bIsSupportWholeHouse =
            serviceOf<AbsWholeHouseService>()?.isSupportWholeHouseAddCardHome ?: true
        if (bIsSupportWholeHouse) binding.tvAddHome.visibility =
            View.VISIBLE else binding.tvAddHome.visibility = View.GONE
        binding.tvTip.visibility = View.GONE
        // Item animations are disabled and up to 8 off-screen item views are cached for rebinding.
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setItemViewCacheSize(8)
        // The three theme dimensions are converted from dp to pixels; the recycler's side padding
        // is P4 minus P3, truncated to Int.
        val margin = ThingThemeUtil.dp2px(context, ThingTheme.getDimen("P3"))
        val wholeMargin = ThingThemeUtil.dp2px(context, ThingTheme.getDimen("P4"))
        val spaceBetween = ThingThemeUtil.dp2px(context, ThingTheme.getDimen("P2"))
        binding.recyclerView.setPadding(
            (wholeMargin - margin).toInt(),
            0,
            (wholeMargin - margin).toInt(),
            0
        )

        // The column count depends on the tablet flag, the first configured span count and the two
        // margins; the same margin and P2 gap feed the item decoration.
        val spanCount = GridSpanCalculator.calculateSpanCount(
            context,
            DeviceCapabilities.isTablet(),
            null,
            DeviceCapabilities.spanCounts()[0],
            margin,
            wholeMargin
        )
        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        val spacingItemDecoration =
            SpacingItemDecoration(margin, spaceBetween)
        binding.recyclerView.addItemDecoration(spacingItemDecoration)
        // Two listeners reach the item view: a view-level long press that only runs the admin
        // restriction check with an empty admin action, and the item click listener below.
        adapter = DeviceListAdapter(
            requireContext(),
            DeviceItemView(object : ItemLongClickListener {
                override fun onItemLongClick(viLongew: View, data: DeviceItemUIBean) {
                    adminWithRestrictionCheck(requireContext(), onAdmin = {})
                }
            }, object : ItemClickListener {
                // In edit mode a tap toggles selection. Otherwise, with no home item data, the tap
                // is sent to the common logic service as "home_device_click" with an id prefixed
                // by type (a group with id 42 gives "group-42"). With home item data present, the
                // rename flow opens instead. Only the edit-mode path can return true.
                override fun onItemClick(data: DeviceItemUIBean, deviceData: HomeItemUIBean?): Boolean {
                    if (mPresenter.isEditMode())
                        return selectDevice(data)

                    if (deviceData == null) {
                        val service = serviceOf<AbsHomeCommonLogicService>()
                        if (service != null) {
                            val param = Bundle()
                            if (data.isGroup)
                                param.putString("id", "group-${data.id}")
                            else
                                param.putString("id", "dev-${data.id}")
                            service.executeBlock("home_device_click", param)
                        }
                    } else {
                        listController?.showDeviceRename(deviceData)
                    }
                    return false
                }

                // A long press selects the item the same way a tap does in edit mode.
                override fun onItemLongClick(data: DeviceItemUIBean): Boolean {
                    return selectDevice(data)
                }
            })
        )
        binding.recyclerView.adapter = adapter
        ViewClickUtils.setOnClick(binding.tvAddHome) {
            mPresenter.addHome()
        }

        ViewClickUtils.setOnClick(
            binding.tvRemoveDevices
        ) {
            // Removal runs only after the admin restriction check passes.
            adminWithRestrictionCheck(requireContext(), onAdmin = {
                mPresenter.removeDevices()
            })
        }
        // The room button is hidden when the business does not support rooms.
        binding.tvUpdateRoom.visibility =
            if (BusinessHelper.isSupportRoom()) View.VISIBLE else View.GONE

        // The presenter is told to move the selection only when the room picker returns a positive
        // id; null or 0 are ignored.
        ViewClickUtils.setOnClick(binding.tvUpdateRoom) {
            if (fragmentManager != null) {
                val wholehouse = serviceOf<AbsWholeHouseService>()
                if (wholehouse != null) {
                    wholehouse.showChooseRoomDialog(
                        activity as FragmentActivity,
                        null,
                        null,
                        object : DevRoomSelectCallback {
                            override fun onCompleteSelected(roomId: Long?) {
                                if (roomId != null && roomId > 0L) {
                                    mPresenter.updateRoom(roomId)
                                }
                            }
                        })
                }
            }
        }
        ViewClickUtils.setOnClick(binding.layoutFilter) {
            showFilterDialog()
        }

        // The manage entry appears only when the relation manager reports itself enabled.
        binding.tvManage.visibility = if (isRelationEnabled()) View.VISIBLE else View.GONE

        ViewClickUtils.setOnClick(binding.tvManage) {
            mPresenter.manage()
        }
        // The fragment is passed both as the fragment and as the listener holder, together with
        // the counter's creation value; onDestroy reports the matching destruction.
        serviceOf<AbsDeviceListService>()?.also {
            it.providerCreated(
                requireContext(), this,
                this,  // 传递接口持有者
                DeviceListCounter.onDeviceListCreated()
            )
        }
        // 将当前activity添加进控制器
        try {
            // Any failure while registering the activity with the controller is printed and does
            // not stop view setup.
            val absDeviceListService = serviceOf<AbsDeviceListService>()
            val deviceListController = absDeviceListService?.getDeviceListConfig()?.deviceListController
            deviceListController?.addActivity(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the filter and action bars and turns the retry button into an add-device action, which
     * is open only to admins.
     */
    override fun showEmptyView() {
        binding.layoutFilter.visibility = View.GONE
        binding.rlEmptyView.visibility = View.VISIBLE
        binding.layoutAction.visibility = View.GONE
        binding.imvEmpty.setImageResource(R.drawable.thing_list_empty)
        binding.noResultTip.text = getText(R.string.thing_home_empty_tip)
        binding.tvRetryDevice.text = getText(R.string.home_add_device)
        binding.tvRetryDevice.setOnClickListener {
            adminCheck(requireContext(), onAdmin = {
                serviceOf<AbsHomeCommonLogicService>()?.executeBlock("home_go_to_add_device")
            })
        }
    }

    /**
     * Swaps the empty view back for the filter bar; updateDeviceList calls it whenever a non-empty
     * list arrives.
     */
    override fun onSelectAllChanged() {
        binding.rlEmptyView.visibility = View.GONE
        binding.layoutFilter.visibility = View.VISIBLE
    }

    /**
     * The context check stops requireContext from throwing when the fragment is detached. One
     * colour, n1 when enabled and n6 when disabled, tints the icons of all three action buttons,
     * and any exception is printed and not rethrown.
     */
    override fun setDeleteEnabled(enable: Boolean) {
        try {
            if (context != null) {
                binding.layoutAction.visibility = if (enable) View.VISIBLE else View.GONE
                binding.tvRemoveDevices.isEnabled = enable
                binding.tvAddHome.isEnabled = enable
                binding.tvUpdateRoom.isEnabled = enable

                // 根据按钮是否可用获取图标颜色
                val color = if (enable) ThingTheme.B5().n1 else ThingTheme.B5().n6

                // 设置图标颜色
                val drawableLeftRemove =
                    ContextCompat.getDrawable(requireContext(), R.drawable.icon_delete_devices)
                drawableLeftRemove?.let {
                    CompoundDrawableTintHelper.tintCompoundDrawables(
                        binding.tvRemoveDevices,
                        arrayOf(null, it, null, null),
                        ColorStateList.valueOf(color)
                    )
                }

                val drawableLeftRoom =
                    ContextCompat.getDrawable(requireContext(), R.drawable.icon_update_room)
                drawableLeftRoom?.let {
                    CompoundDrawableTintHelper.tintCompoundDrawables(
                        binding.tvUpdateRoom,
                        arrayOf(null, it, null, null),
                        ColorStateList.valueOf(color)
                    )
                }

                val drawableleftDevice = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.icon_device_add_home_card
                )
                drawableleftDevice?.let {
                    CompoundDrawableTintHelper.tintCompoundDrawables(
                        binding.tvAddHome,
                        arrayOf(null, it, null, null),
                        ColorStateList.valueOf(color)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The tip line follows isShow; when every selected item is shared, the room button is disabled
     * and its icon greyed to n6.
     */
    override fun updateShareStatus(isShow: Boolean, allShared: Boolean) {
        binding.tvTip.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvUpdateRoom.isEnabled = !allShared
        val roomTextColor =
            if (!allShared) ThingTheme.B5().n1 else ThingTheme.B5().n6
        val drawableLeftRoom = ContextCompat.getDrawable(
            binding.tvUpdateRoom.context,
            R.drawable.icon_update_room
        )

        drawableLeftRoom?.let {
            CompoundDrawableTintHelper.tintCompoundDrawables(
                binding.tvUpdateRoom,
                arrayOf(null, it, null, null),
                ColorStateList.valueOf(roomTextColor)
            )
        }
    }

    /**
     * Shows the error message, then reuses the empty view with error art; its retry button reloads
     * through dismissLoadingDialog, which does nothing unless resumed.
     */
    override fun showError(code: String, msg: String) {
        ErrorMessageUtils.showError(context, code, msg)
        binding.layoutFilter.visibility = View.GONE
        binding.rlEmptyView.visibility = View.VISIBLE
        binding.imvEmpty.setImageResource(R.drawable.thing_error_list_empty)
        binding.noResultTip.text = getText(R.string.home_adv_page_error)
        binding.tvRetryDevice.text = getText(R.string.home_adv_page_error_retry)
        binding.tvRetryDevice.setOnClickListener {
            //加载失败数据，点击重新加载
            dismissLoadingDialog()
        }
    }

    /**
     * Does nothing for null or empty names or when not resumed; confirming opens the system
     * Bluetooth settings.
     */
    override fun showTip(names: String?) {
        if (TextUtils.isEmpty(names)) {
            return
        }

        if (!isResumed) {
            return
        }

        FamilyDialogUtils.showTowButtonDialog(context,
            getContext()?.getString(R.string.ble_system_unbind_alert_title),
            getContext()?.getString(R.string.ble_system_unbind_alert_new_message, names),
            getContext()?.getString(R.string.ble_system_unbind_alert_confirm_title),
            getContext()?.getString(R.string.thing_cancel),
            true,
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any?): Boolean {
                    context?.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    return true
                }

                override fun onCancel(o: Any?): Boolean {
                    return true
                }

            })
    }

    /**
     * A null or empty list shows the empty view and leaves the adapter and counter untouched.
     * Otherwise the list is submitted, the count text shows its size, selectability is applied,
     * and a full rebind is forced only when isNotifyDataSetChanged is true.
     */
    override fun updateDeviceList(
        devUiList: List<DeviceItemUIBean>?,
        isNotifyDataSetChanged: Boolean,
        canSelect: Boolean
    ) {
        if (devUiList == null || devUiList.isEmpty()) {
            showEmptyView()
        } else {
            onSelectAllChanged()
            adapter?.submitList(devUiList)
            binding.tvDeviceSize.text = context?.getString(
                R.string.home_adv_card_filter_result,
                devUiList.size
            )
            adapter?.setSelectable(canSelect)
            if (isNotifyDataSetChanged) adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A positive count replaces the filter icon with a badge, so a count of 3 shows "3". Zero or
     * less restores the tinted filter icon and hides the badge.
     */
    override fun updateSelectedCount(count: Int) {
        if (count > 0) {
            binding.tvFilter.setCompoundDrawables(null, null, null, null)
            binding.imvFilterCount.setText(count.toString())
            binding.imvFilterCount.visibility = View.VISIBLE
        } else {
            val filterDrawable = ContextCompat.getDrawable(
                binding.tvFilter.context,
                R.drawable.icon_action_filter
            )?.apply {
                // Bounds are raw pixels, so the icon is 22 by 13 px whatever the screen density.
                setBounds(0, 0, 22, 13)
            }
            filterDrawable?.let {
                CompoundDrawableTintHelper.tintCompoundDrawables(
                    binding.tvFilter,
                    arrayOf(null, null, it, null),
                    ColorStateList.valueOf(ThingTheme.B1().n6)
                )
            }
            binding.imvFilterCount.visibility = View.GONE
        }
    }

    /**
     * Shows an empty filter result: the list is cleared, the count reads 0, and the retry button
     * becomes a reset that clicks the filter bar, which opens the filter dialog again.
     */
    override fun exitEditMode() {
        binding.rlEmptyView.visibility = View.VISIBLE
        binding.layoutFilter.visibility = View.VISIBLE
        adapter?.submitList(ArrayList())
        binding.imvEmpty.setImageResource(R.drawable.thing_list_empty)
        binding.noResultTip.text = getText(R.string.home_adv_card_filter_result_empty)
        binding.tvRetryDevice.text = getText(R.string.home_adv_card_filter_reset)
        binding.tvDeviceSize.text = context?.getString(
            R.string.home_adv_card_filter_result,
            0
        )
        binding.tvRetryDevice.setOnClickListener {
            binding.layoutFilter.performClick()
        }
    }

    /**
     * With no family service the home id falls back to 0. The dialog starts from the conditions
     * held in the view model. On completion the conditions are stored even when null, but the list
     * is rebuilt only for non-null data. Dismissal restores the same status bar colour as
     * setupToolbar.
     */
    private fun showFilterDialog() {
        val familyid = serviceOf<AbsFamilyService>()?.getCurrentHomeId() ?: 0L
        fragmentManager?.let {
            DeviceFilterFragment.show(
                context, it, familyid,
                viewModel.searchConditionsView.value,
                object : SearchConditionWithDismissCallback {
                    override fun onCompleteSelected(data: DeviceSearchConditionsBean?) {
                        viewModel.setSearchConditions(data)
                        data?.also {
                            mPresenter.reList(it)
                        }
                    }

                    override fun onDismiss() {
                        StatusBarUtils.setStatusBarColor(
                            activity,
                            ThingTheme.b1,
                            true,
                            ThingTheme.isLightColor(ThingTheme.b1)
                        )
                    }
                })
        }
    }

    /**
     * Closes and forgets the loading dialog; onDestroy calls it so the dialog cannot outlive the
     * fragment.
     */
    override fun refreshList() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun hideEmptyView() {
        binding.layoutLoading.visibility = View.GONE
    }

    /**
     * The counter's destruction call pairs with the onDeviceListCreated value passed in initView.
     */
    override fun onDestroy() {
        refreshList()
        super.onDestroy()
        DeviceListCounter.onDeviceListDestroyed()
    }

    /**
     * True only when isEnable is exactly true; a missing service, config or manager counts as
     * disabled.
     */
    private fun isRelationEnabled(): Boolean {
        return deviceListService?.getDeviceListConfig()?.relationManager?.isEnable == true
    }

    /**
     * When the presenter refuses the selection, selection is switched off and an alarm toast
     * reports the maximum. Otherwise selection stays on and select-all is cleared. Either way the
     * returned state comes from updateSelectedState.
     */
    private fun selectDevice(data: DeviceItemUIBean): Boolean {
        if (!mPresenter.updateSelectedDevices(data)) {
            adapter?.setSelectable(false)
            context?.also {
                TipToast.builder.create(it)
                    .type(ToastType.ALARM)
                    .message(getString(R.string.thing_device_manager_delete_max))
                    .show()
            }
        } else {
            adapter?.setSelectable(true)
            mPresenter.setSelectAll(false)

            // 选中末行设备时滚动到底部，避免被提示遮挡
            if (binding.tvTip.visibility == View.VISIBLE) {
                val list = mPresenter.getDeviceList()
                val count = list?.size ?: 0
                val index = list?.indexOf(data) ?: -1
                if (count % 2 == 0) {
                    if (index == count - 1 || index == count - 2) {
                        binding.recyclerView.scrollToPosition(count - 1)
                    }
                } else {
                    if (index == count - 1) {
                        binding.recyclerView.scrollToPosition(count - 1)
                    }
                }
            }
        }
        return mPresenter.updateSelectedState(data)
    }

    /**
     * Shows the loading layout and hides the empty view; hideEmptyView reverses only the loading
     * part.
     */
    override fun onBackPressedHandled() {
        binding.layoutLoading.visibility = View.VISIBLE
        binding.rlEmptyView.visibility = View.GONE
    }
}
