/*
 * Shows the devices of a home, or of one room, in an editable list where up to nine can be
 * selected and then deleted, hidden or shown, moved to another room, added to a DIY home or
 * reordered. initView reads the intent extras, then builds the toolbar and list and starts three
 * collectors on the DeviceListViewModel: list state, loading toggles and one-off DeviceListEvent
 * effects. Reordering changes only the adapter's items and sets isDirty; the order is sent as a
 * sort action on Done or from the exit dialog. selectedDevices, hiddenDeviceIds and the adapter's
 * items are shared state that refreshSelection reconciles before each redraw.
 */
package com.calverex.smart.device.list.management.view

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calverex.sdk.api.IThingCubeHttpBridge
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.management.R
import com.calverex.smart.device.list.management.adapter.AddDevItemClickCallBack
import com.calverex.smart.device.list.management.adapter.ItemClickListener
import com.calverex.smart.device.list.management.util.RemoveTipDialogUtil
import com.calverex.smart.device.list.management.widget.ISwap
import com.calverex.smart.family.api.AbsFamilyRoomChooseService
import com.calverex.smart.family.api.RoomSelectCallback
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.launch
import unnamed.DeviceCapabilities
import unnamed.DeviceCardBinder
import unnamed.DeviceCardRenderer
import unnamed.DeviceIdUtils
import unnamed.DeviceListAction
import unnamed.DeviceListEvent
import unnamed.DeviceListRepository
import unnamed.DeviceListState
import unnamed.DeviceListViewModel
import unnamed.DevManagementAdapter
import unnamed.DevManagementBinding
import unnamed.DragSwapCallback
import unnamed.CompoundDrawableTintHelper
import unnamed.BackPressedCallback
import unnamed.ActivityNavigator
import unnamed.DeviceManagementLogger
import unnamed.BaseViewBindingActivity
import unnamed.ChannelFlows
import unnamed.ErrorMessageUtils
import unnamed.GridSpacingDecoration
import unnamed.GridSpanCalculator
import unnamed.GlobalLoadingDialog
import unnamed.MviLoadingState
import unnamed.Router
import unnamed.RouteBuilder
import unnamed.ServiceManager
import unnamed.SpacingItemDecoration
import unnamed.StatusBarUtils
import unnamed.TipToast
import unnamed.ToastType
import unnamed.ViewClickUtils

/**
 * The adapter receives this activity as both its ItemClickListener and its
 * AddDevItemClickCallBack, so row taps reach onItemClick and taps on the add card reach
 * onAddDevItemClick.
 */
class DevManagementActivity : BaseViewBindingActivity<DevManagementBinding>(DevManagementBinding::inflate), ItemClickListener,
    AddDevItemClickCallBack {

    companion object

    /**
     * Built on first use through a factory that knows only DeviceListViewModel and throws for any
     * other class. ViewModelProvider keeps the instance across configuration changes, so a new
     * DeviceListRepository is created only when no stored view model exists.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass.isAssignableFrom(DeviceListViewModel::class.java)) {
                    DeviceListViewModel(DeviceListRepository()) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        })[DeviceListViewModel::class.java]
    }

    /**
     * Devices the user has ticked. Membership is checked by id, and filterSelected swaps the
     * entries for the instances held in the current list, so removeAll and addAll in
     * onMoveTopClick act on the same objects as the list.
     */
    private val selectedDevices = ArrayList<DeviceItemUIBean>()
    /**
     * Ids hidden during this session through HiddenInRoom effects. refreshSelection re-applies
     * isHideInRoom = true to matching items, so the flag survives a reloaded list. ShownInList
     * removes ids from this list, because refreshSelection never clears the flag itself.
     */
    private var hiddenDeviceIds = ArrayList<String>()
    /**
     * Stays -1 until initView runs. A missing or non-positive extra is replaced by the current
     * home id, or by 0 when the family service is absent.
     */
    private var homeId: Long = -1L
    /**
     * Id from the "uiBeanId" extra that is preselected and scrolled to on the first Loaded state.
     * It is then set to "" so later loads don't select it again.
     */
    private var selectedDevId: String? = ""
    /**
     * Stays -1 unless the "roomId" extra is present. A positive value means room mode: sorting
     * dispatches SortRoomDevice, the adapter gets true for its room flag, and RemovedFromRoom is
     * applied locally instead of by a reload.
     */
    private var roomId: Long = -1L
    private var roomName: String = ""
    /**
     * Null when no "style" extra was given. Only the value 0 selects the grid layout in setupList;
     * null and any other value select the list layouts.
     */
    private var style: Int? = null
    private var isAddDiyHome: Boolean = false

    private var adapter: DevManagementAdapter? = null
    /**
     * Set to true by a drag swap or by move-to-top. While it is true, Done and back send the
     * current order as a sort action instead of closing the page.
     */
    private var isDirty = false
    /**
     * The Loaded state object that was last applied. It is compared by identity so that a state
     * delivered again does not overwrite the local order.
     */
    private var lastLoadedState: DeviceListState? = null
    private var loadingDialog: Dialog? = null

    /**
     * Posted to the view's queue so the scroll runs after the adapter's new data has been laid
     * out. The guard avoids touching the view once the activity is finishing or destroyed.
     */
    private fun scrollToPosition(position: Int) {
        binding.recyclerView.post {
            if (!isDestroyed && !isFinishing) {
                binding.recyclerView.scrollToPosition(position)
            }
        }
    }

    /**
     * A null or empty list is still passed to setData so that old rows are cleared before the
     * empty view is shown. A non-empty list makes the recycler visible before its data is set.
     */
    private fun updateList(list: ArrayList<DeviceItemUIBean>?) {
        if (list.isNullOrEmpty()) {
            adapter?.setData(list)
            showEmptyState()
        } else {
            showRecycler()
            adapter?.setData(list)
        }
    }

    /**
     * Changes the adapter's items in place and then pushes the same list back. Example: selected
     * ids {A} and list [A, B] give A.isSelect = true and B.isSelect = false. An item whose id is
     * in hiddenDeviceIds is also marked hidden. updateButtons then refreshes the button text,
     * enabled state and tints.
     */
    private fun refreshSelection() {
        val targetList = getCurrentDevices()
        for (i in targetList.indices) {
            val item = targetList[i]
            item.isSelect = selectedDevices.any { it.id == item.id }
            if (hiddenDeviceIds.isNotEmpty() && hiddenDeviceIds.contains(item.id)) {
                item.isHideInRoom = true
            }
        }
        updateButtons()
        updateList(targetList)
    }

    private fun closePage() {
        ActivityNavigator.finishWith(this, 4)
    }

    /**
     * With unsaved order, Cancel leaves without saving. Save dispatches SortRoomDevice when roomId
     * > 0, otherwise SortHomeDevice, both with the adapter's current order. This branch does not
     * close the page itself; the page closes through closePage, for example on a
     * DeviceListEvent.Exit effect. Without changes the page closes at once.
     */
    private fun confirmExit() {
        if (isDirty) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                this,
                "",
                getString(R.string.save_sort_confirm_message),
                getString(com.calverex.smart.base.R.string.save),
                getString(com.calverex.smart.base.R.string.action_cancel),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onCancelClick() {
                        ActivityNavigator.finishWith(this@DevManagementActivity, 4)
                    }

                    override fun onConfirmClick() {
                        if (roomId > 0L) {
                            viewModel.dispatch(DeviceListAction.SortRoomDevice(roomId, getCurrentDevices()))
                        } else {
                            viewModel.dispatch(DeviceListAction.SortHomeDevice(homeId, getCurrentDevices()))
                        }
                    }
                })
            return
        }
        closePage()
    }

    /**
     * Enables or disables all five action buttons and tints each button's icon with theme colour
     * n1 or n6. The icon goes in the second of the four compound-drawable slots. The show/hide
     * icon is picked from the button's current text, so setShowInListText must run first, as
     * updateButtons does. Any exception is printed and swallowed, which can leave later buttons
     * untinted.
     */
    private fun setButtonsEnabled(enebled: Boolean) {
        try {
            binding.deleteButton.isEnabled = enebled
            binding.addButton.isEnabled = enebled
            binding.updateRoomButton.isEnabled = enebled
            binding.moveTopButton.isEnabled = enebled
            binding.showInListButton.isEnabled = enebled

            val buttonTextColor = (if (enebled) ThingTheme.B4().n1 else ThingTheme.B4().n6)
            ContextCompat.getDrawable(this, R.drawable.icon_delete_devices)?.let { drawable ->
                CompoundDrawableTintHelper.tintCompoundDrawables(
                    binding.deleteButton,
                    arrayOf(null, drawable, null, null),
                    ColorStateList.valueOf(buttonTextColor)
                )
            }
            ContextCompat.getDrawable(
                this,
                if (binding.showInListButton.text.toString() == getString(R.string.show_in_list)) {
                    R.drawable.icon_device_management_show_in_list
                } else {
                    R.drawable.icon_device_management_hide_in_list
                }
            )?.let { drawable ->
                CompoundDrawableTintHelper.tintCompoundDrawables(
                    binding.showInListButton,
                    arrayOf(null, drawable, null, null),
                    ColorStateList.valueOf(buttonTextColor)
                )
            }
            ContextCompat.getDrawable(this, R.drawable.icon_update_room)?.let { drawable ->
                CompoundDrawableTintHelper.tintCompoundDrawables(
                    binding.updateRoomButton,
                    arrayOf(null, drawable, null, null),
                    ColorStateList.valueOf(buttonTextColor)
                )
            }
            ContextCompat.getDrawable(this, R.drawable.icon_device_management_movetop)?.let { drawable ->
                CompoundDrawableTintHelper.tintCompoundDrawables(
                    binding.moveTopButton,
                    arrayOf(null, drawable, null, null),
                    ColorStateList.valueOf(buttonTextColor)
                )
            }
            ContextCompat.getDrawable(this, R.drawable.icon_device_add_home_card)?.let { drawable ->
                CompoundDrawableTintHelper.tintCompoundDrawables(
                    binding.addButton,
                    arrayOf(null, drawable, null, null),
                    ColorStateList.valueOf(buttonTextColor)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the adapter's items, or a new empty list when no adapter exists yet.
     * refreshSelection and onMoveTopClick modify this list directly and then pass it back through
     * updateList.
     */
    private fun getCurrentDevices(): ArrayList<DeviceItemUIBean> = adapter?.items ?: ArrayList()

    private fun showRecycler() {
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * The dialog cannot be cancelled by the user. It goes away only through dismissLoadingDialog,
     * on a hide toggle or in onDestroy.
     */
    private fun showLoadingDialog() {
        loadingDialog = GlobalLoadingDialog.show(this)
        loadingDialog?.setCancelable(false)
    }

    private fun registerBackCallback() {
        // The system back gesture goes through confirmExit, so it shows the same unsaved-order
        // prompt as the toolbar's Cancel.
        onBackPressedDispatcher.addCallback(object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        })
    }

    /**
     * Dragging is turned off when PluginManager returns an IThingCubeHttpBridge service. spanCount
     * is passed to DragSwapCallback and is 1 for the linear and staggered layouts.
     */
    private fun setupItemTouch(spanCount: Int) {
        if (PluginManager.service(IThingCubeHttpBridge::class.java) is IThingCubeHttpBridge) {
            L.i("DevManagementActivity", "fusion cube not support drag")
            return
        }
        ItemTouchHelper(DragSwapCallback(object : ISwap {
            override fun onSwap(fromIndex: Int, toIndex: Int) {
                if (fromIndex == toIndex) return
                // The swaps run on a copy of the list. Indices outside the list are ignored, so a
                // stale callback cannot throw.
                val devices = ArrayList(adapter?.items)
                if (fromIndex in devices.indices && toIndex in devices.indices) {
                    // Move the dragged item step by step to keep the order of the others
                    if (fromIndex < toIndex) {
                        // Example: [A, B, C, D] moved from 0 to 2: swap(0,1) gives [B, A, C, D],
                        // then swap(1,2) gives [B, C, A, D].
                        for (index in fromIndex until toIndex) {
                            Collections.swap(devices, index, index + 1)
                        }
                    } else {
                        // Example: [A, B, C, D] moved from 3 to 1: swap(3,2) gives [A, B, D, C],
                        // then swap(2,1) gives [A, D, B, C].
                        for (index in fromIndex downTo toIndex + 1) {
                            Collections.swap(devices, index, index - 1)
                        }
                    }
                    // The adapter gets the reordered list before notifyItemMoved, so the move
                    // animation matches its data. isDirty makes the new order count as unsaved.
                    adapter?.update(devices, false)
                    isDirty = true
                    adapter?.notifyItemMoved(fromIndex, toIndex)
                }
            }
        }, spanCount)).attachToRecyclerView(binding.recyclerView)
    }

    private fun onCancelToolbar(view: View) {
        confirmExit()
    }

    /**
     * Works like the Save choice in confirmExit, but without the dialog. It closes at once only
     * when nothing was reordered.
     */
    private fun onDoneClick(view: View) {
        if (isDirty) {
            if (roomId > 0L) {
                viewModel.dispatch(DeviceListAction.SortRoomDevice(roomId, getCurrentDevices()))
            } else {
                viewModel.dispatch(DeviceListAction.SortHomeDevice(homeId, getCurrentDevices()))
            }
            return
        }
        closePage()
    }

    private fun dispatchLoad() {
        viewModel.dispatch(DeviceListAction.GetDeviceList(homeId, roomId))
    }

    /**
     * Keeps only the selected devices whose id still appears in list, and replaces each with the
     * list's own instance, keeping the selection order. Example: selected [X (old copy), Y] and
     * list [X', Z] give selected [X'].
     */
    private fun filterSelected(list: ArrayList<DeviceItemUIBean>) {
        val currentSelected = ArrayList<DeviceItemUIBean>()
        for (selected in selectedDevices) {
            list.find { it.id == selected.id }?.let { currentSelected.add(it) }
        }
        selectedDevices.clear()
        selectedDevices.addAll(currentSelected)
    }

    /**
     * A style of null or non-zero uses a two-column staggered grid on a pad and a linear list on a
     * phone, both drawn with DeviceCardRenderer. Style 0 uses a GridLayoutManager whose span count
     * comes from GridSpanCalculator, drawn with DeviceCardBinder. Gaps come from theme dimens
     * converted from dp to px.
     */
    private fun setupList() {
        binding.addButton.visibility = if (isAddDiyHome) View.VISIBLE else View.GONE
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = null
        val topGap = ThingThemeUtil.dp2px(this, ThingTheme.getDimen("P3")).toFloat()
        val horizontalGap = ThingThemeUtil.dp2px(this, ThingTheme.getDimen("P4")).toFloat()
        if (style == null || style != 0) {
            if (DeviceCapabilities.isPad()) {
                DeviceManagementLogger.debug("pad + list StaggeredGridLayoutManager")
                binding.recyclerView.addItemDecoration(SpacingItemDecoration(horizontalGap.toInt(), topGap.toInt()))
                binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                adapter = DevManagementAdapter(this, DeviceCardRenderer(this), roomId > 0L, this)
                binding.recyclerView.adapter = adapter
            } else {
                binding.recyclerView.addItemDecoration(SpacingItemDecoration(horizontalGap.toInt(), topGap.toInt()))
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                adapter = DevManagementAdapter(this, DeviceCardRenderer(this), roomId > 0L, this)
                binding.recyclerView.adapter = adapter
            }
        } else {
            val topSpace = ThingThemeUtil.dp2px(this, ThingTheme.getDimen("P2")).toFloat()
            // In the grid layout, both sides get horizontalGap minus topGap as padding.
            // GridSpacingDecoration then adds topGap between cells.
            binding.recyclerView.setPadding((horizontalGap - topGap).toInt(), 0, (horizontalGap - topGap).toInt(), 0)
            val spanCount = GridSpanCalculator.calculate(
                this,
                DeviceCapabilities.isPad(),
                null,
                DeviceCapabilities.spanCounts()[0],
                topGap,
                horizontalGap
            )
            binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount)
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration(topSpace, topGap, topGap, false)
            )
            adapter = DevManagementAdapter(this, DeviceCardBinder(this), roomId > 0L, this)
            binding.recyclerView.adapter = adapter
        }
        // Must run after the layout manager is set, because the span count is read from it. A
        // non-grid layout manager gives 1.
        setupItemTouch(spanCount = (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1)
        ViewClickUtils.setOnClickListener(binding.addButton) { onAddClick(it) }
        ViewClickUtils.setOnClickListener(binding.deleteButton) { onRemoveClick(it) }
        ViewClickUtils.setOnClickListener(binding.moveTopButton) { onMoveTopClick(it) }
        ViewClickUtils.setOnClickListener(binding.showInListButton) { onShowInListClick(it) }
        // The move-to-room button shows only when DeviceManagementLogger.isDebug() returns true.
        binding.updateRoomButton.visibility = if (DeviceManagementLogger.isDebug()) View.VISIBLE else View.GONE
        ViewClickUtils.setOnClickListener(binding.updateRoomButton) { onUpdateRoomClick(it) }
    }

    /**
     * The Add button is visible only when isAddDiyHome is true. The current selection is sent as
     * it is.
     */
    private fun onAddClick(view: View) {
        viewModel.dispatch(DeviceListAction.AddToDiyHome(selectedDevices))
    }

    /**
     * Deletion is dispatched only after the user confirms the tip dialog. The dialog is opened
     * inside DeviceManagementLogger.guard.
     */
    private fun onRemoveClick(view: View) {
        DeviceManagementLogger.guard(this) {
            FamilyDialogUtils.showTipDialog(
                this,
                getString(R.string.delete_device_title),
                getString(R.string.delete_device_message),
                getString(com.calverex.smart.base.R.string.dialog_confirm),
                getString(com.calverex.smart.base.R.string.dialog_cancel),
                true,
                object : BooleanConfirmAndCancelListener {
                    override fun onCancel(data: Any?): Boolean = true

                    override fun onConfirm(data: Any?): Boolean {
                        viewModel.dispatch(DeviceListAction.DeleteDevice(selectedDevices))
                        return true
                    }
                }
            )
        }
    }

    /**
     * Example: list [A, B, C, D] with selected [C, A]. filterSelected keeps [C, A], removeAll
     * leaves [B, D], and addAll at 0 gives [C, A, B, D]. The selection order becomes the order at
     * the top. isDirty is set so the result must be saved.
     */
    private fun onMoveTopClick(view: View) {
        isDirty = true
        val targetList = getCurrentDevices()
        filterSelected(targetList)
        targetList.removeAll(selectedDevices)
        targetList.addAll(0, selectedDevices)
        updateList(targetList)
    }

    /**
     * If any selected device is visible, all selected devices are hidden; otherwise they are
     * shown. Example: [A hidden, B visible] dispatches HideDevice. This matches setShowInListText,
     * which shows "hide" unless every selected device is hidden.
     */
    private fun onShowInListClick(view: View) {
        val shouldShow = selectedDevices.filter { !it.isHideInRoom }.isNotEmpty()
        if (shouldShow) {
            viewModel.dispatch(DeviceListAction.HideDevice(selectedDevices))
            return
        }
        viewModel.dispatch(DeviceListAction.ShowDevice(selectedDevices))
    }

    /**
     * A move to another room is dispatched only for a positive room id that differs from the
     * current roomId. Choosing the current room, or no room, does nothing.
     */
    private fun onUpdateRoomClick(view: View) {
        DeviceManagementLogger.guard(this) {
            (ServiceManager.instance().getService(AbsFamilyRoomChooseService::class.java.name) as AbsFamilyRoomChooseService)
                .showRoomChooseDialog(this, false, null, object : RoomSelectCallback {
                    override fun onCompleteSelected(roomid: Long?) {
                        DeviceManagementLogger.debug("onCompleteSelected $roomid , curr: $roomId")
                        if (roomid != null && roomid > 0L && roomId != roomid) {
                            viewModel.dispatch(DeviceListAction.BindRoomDevice(roomid, selectedDevices))
                        }
                    }
                })
        }
    }

    /**
     * When deleteFlag is true there are three buttons (service, continue, cancel); otherwise there
     * are two (service, OK). Choice 0 opens the "miniApp" route with vasUrl under the key "url"
     * and returns false. Choice 1 continues the deletion only in the three-button variant, because
     * in the two-button variant index 1 is OK.
     */
    private fun showRemoveTipDialog(
        deleteFlag: Boolean?,
        vasUrl: String?,
        deviceRemovedList: List<DeviceItemUIBean>?
    ) {
        val title = getString(R.string.batch_device_delete_alert_content)
        val args = if (deleteFlag == true) {
            arrayOf(
                getString(R.string.goto_service),
                getString(R.string.delete_continue),
                getString(com.calverex.smart.base.R.string.cancel)
            )
        } else {
            arrayOf(
                getString(R.string.goto_service),
                getString(R.string.alert_ok)
            )
        }
        RemoveTipDialogUtil.showRemoveTipDialog(
            this,
            "",
            title,
            args,
            false,
            object : RemoveTipDialogUtil.SingleChooseListener {
                override fun onChoose(p0: Int): Boolean {
                    when (p0) {
                        0 -> {
                            val bundle = Bundle()
                            bundle.putString("url", vasUrl)
                            Router.navigate(Router.build(this@DevManagementActivity, "miniApp", bundle))
                            return false
                        }

                        1 -> {
                            // Only the three-button variant offers continuing the deletion
                            if (args.size > 2) {
                                viewModel.dispatch(DeviceListAction.DeleteDevice(deviceRemovedList.orEmpty()))
                            }
                            return true
                        }

                        else -> return true
                    }
                }
            }
        )
    }

    private fun showErrorToast(errCode: String?, errMsg: String?) {
        ErrorMessageUtils.showErrorMessage(this, errCode, errMsg)
    }

    /**
     * Cancelling this confirm dialog closes the page. Confirming only returns true.
     */
    private fun showConfirmDialog(code: String?, msg: String?) {
        DeviceManagementLogger.showConfirm(this, code, msg, object : BooleanConfirmAndCancelListener {
            override fun onCancel(data: Any?): Boolean {
                closePage()
                return true
            }

            override fun onConfirm(data: Any?): Boolean = true
        })
    }

    /**
     * The text is set before setButtonsEnabled because the icon choice reads it. Example: an empty
     * selection makes all() true, so the button reads "show in list" and all buttons are disabled.
     * The adapter's add card stays enabled while fewer than 9 devices are selected.
     */
    fun updateButtons() {
        setShowInListText(!selectedDevices.all { it.isHideInRoom })
        setButtonsEnabled(selectedDevices.isNotEmpty())
        adapter?.setAddEnabled(selectedDevices.size < 9)
    }

    private fun setShowInListText(show: Boolean) {
        binding.showInListButton.text = getString(if (show) R.string.hide_in_list else R.string.show_in_list)
    }

    /**
     * Does nothing for null or empty names. Confirming opens the system Bluetooth settings screen.
     */
    private fun showBleRemoveSuccessPrompt(names: String?) {
        StringBuilder().append("showBleDeviceRmSuccessPrompt:").append(names)
        if (TextUtils.isEmpty(names)) {
            return
        }
        FamilyDialogUtils.showTipDialog(
            this,
            getString(R.string.ble_device_removed_title),
            getString(R.string.ble_device_removed_message, names),
            getString(R.string.go_to_bluetooth_settings),
            getString(com.calverex.smart.base.R.string.dialog_cancel),
            true,
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(data: Any?): Boolean = true

                override fun onConfirm(data: Any?): Boolean {
                    startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                    return true
                }
            }
        )
    }

    private fun showRemoveFailPrompt(failRmDeviceList: String?) {
        FamilyDialogUtils.showTipDialog(
            this,
            getString(R.string.remove_failed_title),
            failRmDeviceList,
            getString(com.calverex.smart.uispecs.R.string.dialog_ok),
            "",
            false,
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(o: Any): Boolean = true

                override fun onConfirm(o: Any): Boolean = true
            }
        )
    }

    /**
     * Returns true only when the item became selected. A tenth distinct device is refused with a
     * toast and returns false. Tapping a selected device removes it by id, not by reference, and
     * also returns false.
     */
    override fun onItemClick(data: DeviceItemUIBean): Boolean {
        // At most 9 devices can be selected at once
        if (selectedDevices.size >= 9 && selectedDevices.none { it.id == data.id }) {
            TipToast.builder.create(this).type(ToastType.ALARM).message(getString(R.string.max_selection_tip)).show()
            return false
        }
        val removed = selectedDevices.any { it.id == data.id }
        if (removed) {
            selectedDevices.find { it.id == data.id }?.let { selectedDevices.remove(it) }
        } else {
            selectedDevices.add(data)
        }
        updateButtons()
        return !removed
    }

    /**
     * Opens the "room_setting_dev" route with request code 201. The room name is looked up by
     * roomId in the device data service's room list and is null when any step is missing.
     */
    override fun onAddDevItemClick() {
        val route = RouteBuilder(this, "room_setting_dev")
        val bundle = Bundle()
        bundle.putLong("roomId", roomId)
        bundle.putLong("homeId", homeId)
        bundle.putString(
            "roomName",
            serviceOf(AbsDeviceDataService::class)
                ?.getDeviceDataApi()
                ?.getUIDataContainer()
                ?.getRoomList()
                ?.find { it.id == roomId }
                ?.name
        )
        route.extras = bundle
        route.requestCode = 201
        Router.navigate(route)
    }

    /**
     * Runs after the extras are read in initView, so roomName is known. An empty name falls back
     * to the all-devices title. The back callback is registered here as well.
     */
    override fun initToolbar() {
        binding.toolbar.addLeftAction(ToolbarBean(ToolbarActionType.Text, getString(com.calverex.smart.base.R.string.action_cancel), TextType.Normal, View.OnClickListener { onCancelToolbar(it) }))
        binding.toolbar.addRightAction(ToolbarBean(ToolbarActionType.Text, getString(com.calverex.smart.base.R.string.action_done), TextType.Bold, View.OnClickListener { onDoneClick(it) }))
        if (TextUtils.isEmpty(roomName)) {
            binding.toolbar.setTitle(getString(R.string.all_device_list_title))
        } else {
            binding.toolbar.setTitle(roomName)
        }
        StatusBarUtils.setStatusBarColor(this, ThingTheme.b1, true, ThingTheme.isLightColor(ThingTheme.b1))
        binding.toolbar.setBarBackgroundColor(ThingTheme.b1)
        registerBackCallback()
    }

    /**
     * Extras are read before initToolbar and setupList because the title, layout style, adapter
     * room flag and Add button depend on them. initData runs last, once the adapter exists.
     */
    override fun initView() {
        homeId = intent.getLongExtra("homeId", -1L)
        if (homeId <= 0L) {
            homeId = serviceOf(AbsFamilyService::class)?.getCurrentHomeId() ?: 0L
        }
        // Encoded ids are decoded and numeric ids are normalised through toNumericId. Any other id
        // is used unchanged.
        var dirtyID = intent.getStringExtra("uiBeanId") ?: ""
        if (!TextUtils.isEmpty(dirtyID)) {
            dirtyID = when {
                DeviceIdUtils.isEncodedId(dirtyID) -> DeviceIdUtils.decodeId(dirtyID)
                DeviceIdUtils.isNumericId(dirtyID) -> DeviceIdUtils.toNumericId(dirtyID).toString()
                else -> dirtyID
            }
            selectedDevId = dirtyID
        }
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("roomId")) {
            roomId = bundle.getLong("roomId")
        }
        if (bundle != null && bundle.containsKey("roomName")) {
            roomName = intent.getStringExtra("roomName") ?: ""
        }
        if (bundle != null && bundle.containsKey("style")) {
            style = intent.getIntExtra("style", 0)
        }
        if (bundle != null && bundle.containsKey("isAddDiyHome")) {
            isAddDiyHome = intent.getBooleanExtra("isAddDiyHome", false)
        } else {
            // Without an explicit extra, the Add button follows the whole-house service. It is
            // false when that service is absent.
            isAddDiyHome = serviceOf(AbsWholeHouseService::class)?.isSupportWholeHouseAddCardHome() ?: false
        }
        pageName
        StringBuilder().append("received homeId:").append(homeId).append(" roomId: ").append(roomId).append(" ,selectedDevId :").append(selectedDevId)
        initToolbar()
        setupList()
        initData()
        // Registers this activity with the device list controller. Any exception is caught so page
        // setup still completes.
        try {
            val service = serviceOf(AbsDeviceListService::class)
            service?.getDeviceListConfig()?.deviceListController?.addActivity(this)
        } catch (e: Exception) {
            pageName
            StringBuilder().append("deviceListController ").append(e.message)
        }
    }

    private fun initData() {
        // List state is collected only while the activity is RESUMED. Collection restarts on each
        // resume, so a state applied earlier can arrive again.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { state ->
                    when (state) {
                        DeviceListState.Init -> {
                            // Init triggers the first load for the current home and room.
                            viewModel.dispatch(DeviceListAction.GetDeviceList(homeId, roomId))
                        }

                        is DeviceListState.Loaded -> {
                            // A state already applied and replayed on resume is skipped, so the local order stays.
                            if (state === lastLoadedState) return@collect
                            lastLoadedState = state
                            // The adapter gets a copy of the state's list, so local reordering
                            // does not change the state object.
                            updateList(ArrayList(state.list))
                            if (!TextUtils.isEmpty(selectedDevId)) {
                                // Every item matching the preselected id is selected and scrolled
                                // to once, before refreshSelection marks it in the list.
                                for (index in state.list.indices) {
                                    if (state.list[index].id == selectedDevId) {
                                        selectedDevices.add(state.list[index])
                                        scrollToPosition(index)
                                    }
                                }
                                selectedDevId = ""
                            }
                            refreshSelection()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Loading toggles are collected for the activity's whole lifetime, not only while it
            // is resumed. Only Toggle values show or hide the dialog.
            ChannelFlows.collect(ChannelFlows.wrap(viewModel.loadIntentFlow)) { intent ->
                if (intent is MviLoadingState.Toggle) {
                    if (intent.isShow()) {
                        showLoadingDialog()
                    } else {
                        dismissLoadingDialog()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Effects are collected for the activity's whole lifetime, so an effect that arrives
            // while the activity is stopped is still handled.
            viewModel.uiEffect.collect { effect ->
                when (effect) {
                    is DeviceListEvent.Exit -> closePage()

                    is DeviceListEvent.RemoveTip -> showRemoveTipDialog(
                        effect.deleteFlag,
                        effect.vasUrl,
                        effect.removedList
                    )

                    is DeviceListEvent.Removed -> TipToast.builder.create(this@DevManagementActivity)
                        .type(ToastType.SUCCESS)
                        .message(getString(R.string.remove_success))
                        .show()

                    is DeviceListEvent.HiddenInRoom -> {
                        TipToast.builder.create(this@DevManagementActivity)
                            .type(ToastType.SUCCESS)
                            .message(getString(R.string.hide_success))
                            .show()
                        // The ids are recorded so refreshSelection can keep the hidden flag on
                        // later lists.
                        for (device in effect.list) {
                            device.isHideInRoom = true
                            if (!hiddenDeviceIds.contains(device.id)) {
                                hiddenDeviceIds.add(device.id)
                            }
                        }
                        refreshSelection()
                    }

                    is DeviceListEvent.ShownInList -> {
                        TipToast.builder.create(this@DevManagementActivity)
                            .type(ToastType.SUCCESS)
                            .message(getString(R.string.show_success))
                            .show()
                        // The id is removed so refreshSelection stops re-applying the hidden flag.
                        for (device in effect.list) {
                            device.isHideInRoom = false
                            if (hiddenDeviceIds.contains(device.id)) {
                                hiddenDeviceIds.remove(device.id)
                            }
                        }
                        refreshSelection()
                    }

                    DeviceListEvent.Reload -> dispatchLoad()

                    is DeviceListEvent.RemovedFromRoom -> {
                        // In room mode the removed devices are dropped locally and the selection
                        // is trimmed to match. At home level the whole list is reloaded.
                        if (roomId > 0L) {
                            val nextList = ArrayList(getCurrentDevices().filter { current ->
                                effect.list.none { removed -> removed.id == current.id }
                            })
                            filterSelected(nextList)
                            updateList(nextList)
                            refreshSelection()
                        } else {
                            dispatchLoad()
                        }
                    }

                    is DeviceListEvent.ConfirmDialog -> showConfirmDialog(effect.code, effect.message)
                    is DeviceListEvent.BleRemoveSucceeded -> showBleRemoveSuccessPrompt(effect.message)
                    is DeviceListEvent.RemoveFailed -> showRemoveFailPrompt(effect.message)
                    is DeviceListEvent.ErrorToast -> showErrorToast(effect.code, effect.message)
                    is DeviceListEvent.DevicesDeleted -> {
                        // The deleted devices are removed locally first so the list updates at
                        // once, then a reload fetches the server's list.
                        val nextList = ArrayList(getCurrentDevices().filter { current ->
                            effect.list.none { removed -> removed.id == current.id }
                        })
                        filterSelected(nextList)
                        updateList(nextList)
                        refreshSelection()
                        dispatchLoad()
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result code of 17 from any started activity triggers a reload. All other results are
        // ignored here.
        if (resultCode == 17) {
            dispatchLoad()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The loading dialog is dismissed so it is not left attached to a destroyed activity.
        dismissLoadingDialog()
        super.onDestroy()
    }
}
