/*
 * Shows the device reset guide and lets the user switch the pairing mode. It puts the guide bean
 * from the arguments into the fragment-scoped DeviceGuideViewModel, finds the hosting
 * NavController, and swaps a child fragment into the container based on the guide step count or on
 * the link mode held by the activity-scoped ActivatorViewModel. LiveData from the guide ViewModel
 * drives the mode popup, the loading and error UI, the Bluetooth tip, the switch-way dialog and
 * the launch of the next configuration activity. Every mode change goes through applyLinkMode,
 * which stores the mode in the shared ViewModel and then calls jumpNext on the guide ViewModel.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.ui.activity.DeviceCameraConfigActivity
import com.calverex.smart.activator.device.guide.ui.activity.DeviceMobileScanConfigActivity
import com.calverex.smart.activator.device.guide.ui.activity.HotspotConnectActivity
import com.calverex.smart.activator.device.guide.ui.dialog.SwitchActivatorWayDialog
import com.calverex.smart.activator.device.guide.ui.fragment.scan.MoblieScanDeviceQRCodeFragment
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import kotlinx.coroutines.CoroutineScope
import unnamed.ActivatorManager
import unnamed.ActivatorViewModel
import unnamed.BluetoothChecker
import unnamed.CategoryConfigCache
import unnamed.ConnectionMode
import unnamed.CoroutineActiveChecker
import unnamed.DeviceCapabilities
import unnamed.DeviceGuideViewModel
import unnamed.EventHub
import unnamed.LinkModeItem
import unnamed.LinkModePopupAdapter as DeviceListAdapter
import unnamed.DeviceListNavigator
import unnamed.DeviceResetBinding
import unnamed.ErrorMessageUtils
import unnamed.GlobalLoadingDialog
import unnamed.ActivatorLogger
import unnamed.NetworkStateUtil
import unnamed.NetworkUtils
import unnamed.ResourceColorHelper
import unnamed.SearchCapacityHelper
import unnamed.SingletonProvider
import unnamed.ToolbarIconType
import unnamed.WifiInputSdk
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 设备重置引导页
 * 根据配网方式展示对应的重置引导子页面，并支持切换配网方式
 */
class DeviceResetFragment : BaseFragment() {

    companion object

    /**
     * Kept so the safe-size listener can dismiss the open dialog and build it again.
     */
    private var switchWayDialog: SwitchActivatorWayDialog? = null

    private lateinit var binding: DeviceResetBinding
    /**
     * Stays null until showDeviceList gets more than one mode, so until then both header click
     * handlers do nothing.
     */
    private var listAdapter: DeviceListAdapter? = null
    /**
     * Created once in showBleTip and then reused; its dismiss listener is attached only when the
     * dialog is created.
     */
    private var bleTipDialog: DialogBleTip? = null
    /**
     * Holds the exact listener instance so that onDestroyView can unregister it.
     */
    private var safeSizeListener: ISafeSizeScreenOnChangeListener? = null

    // Guide ViewModel
    private val guideViewModel by viewModels<DeviceGuideViewModel>()

    // Shared Activator ViewModel
    private val viewModel by activityViewModels<ActivatorViewModel>()

    // 用于延迟显示提示的协程作用域
    private val coroutineScope: CoroutineScope by lazy {
        // Built on first use by showDelayedToast.
        CoroutineActiveChecker.createScope()
    }

    override fun getLogTag(): String = DeviceResetFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // initView and initListener both use the binding, so they must run after this assignment.
        binding = DeviceResetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Checks the Bluetooth tip again when the user comes back, for example from system
        // settings, so the tip can close once its conditions are met.
        updateBleTipDialog()
    }

    override fun onDestroyView() {
        // Unregisters before super so that the global listener no longer calls into this
        // fragment's dialogs.
        safeSizeListener?.let { DeviceCapabilities.removeSafeSizeScreenListener(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the argument is missing; showModeFragment then picks the child page from the
        // link mode. It is set before initView because showModeFragment reads it.
        val guideInfo =
            arguments?.getSerializable("guide_Info_bean") as ThingPidGuideInfoBean?
        guideViewModel.pidGuideInfo = guideInfo
        initView()
        initListener()
    }

    private fun initView() {
        binding.ivChange.setImageResourceWithTint(
            R.drawable.thing_activator_linkmode_change,
            ResourceColorHelper.getColorByLevel(requireContext(), 5)
        )

        // Inject NavController from hosting NavHostFragment
        var navController: NavController? = null
        // Walks up the fragment tree. At each level it checks the fragment itself, then the
        // primary navigation fragment of its parent manager, then moves to the parent. The result
        // stays null if no NavHostFragment is found, and null is still passed on.
        var current: Fragment? = this
        while (current != null) {
            if (current is NavHostFragment) {
                navController = current.navController
                break
            }
            val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
            if (primaryNavigationFragment is NavHostFragment) {
                navController = primaryNavigationFragment.navController
                break
            }
            current = current.parentFragment
        }
        guideViewModel.attachNavController(navController)
        // linkModeList is only observed later in initListener, but LiveData gives its latest value
        // to a new observer, so a list stored here still reaches showDeviceList.
        showModeFragment()
        guideViewModel.buildLinkModeList()
        observeRetryEvent()
    }

    private fun initListener() {

        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIconType.CLOSE.resId
            ) { onCloseClick(it) }
        ).hideShadow()

        // Gives the close icon an accessibility label.
        binding.toolbar.getLeftView(0)?.contentDescription = getString(R.string.n0)

        binding.toolbar.setBarBackgroundColor(ResourceColorHelper.getBackgroundColor(requireContext()))
        // The label and the icon both open the same popup, anchored at the change icon.
        binding.tvLabel.setOnClickListener { onChangeIconClick(it) }
        binding.ivChange.setOnClickListener { onChangeLabelClick(it) }

        // Each emission builds a new adapter.
        guideViewModel.linkModeList.observe(viewLifecycleOwner) {
            showDeviceList(it)
        }

        // Only true opens the step page; false is ignored.
        guideViewModel.networkAvailable.observe(viewLifecycleOwner) { available ->
            if (available) {
                showStepModeFragment()
            }
        }

        // The pair holds the target mode and whether closing the tip should apply that mode.
        guideViewModel.linkModeRedirect.observe(viewLifecycleOwner) { result ->
            showBleTip(result)
        }

        guideViewModel.unsupportedAlert.observe(viewLifecycleOwner) {
            showSwitchWayDialog()
        }

        guideViewModel.loadingLive.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                GlobalLoadingDialog.show(requireActivity())
            } else {
                GlobalLoadingDialog.hide()
            }
        }

        guideViewModel.errorLive.observe(viewLifecycleOwner) { pair ->
            ErrorMessageUtils.showMessage(context, pair.first, pair.second)
        }

        // The emitted value is ignored; every emission starts the guide with the current SSID and
        // password.
        guideViewModel.pidGuideAvailable.observe(viewLifecycleOwner) {
            WifiInputSdk.startGuide(requireActivity(), null,
                viewModel.getSsid(),
                viewModel.getPassword()
            )
        }

        // When the safe screen size changes while the switch-way dialog is open, the dialog is
        // closed and built again so it lays out for the new size. Rebuilding also records the
        // switch-way event again.
        DeviceCapabilities.addSafeSizeScreenListener(object : ISafeSizeScreenOnChangeListener {
            override fun onSafeSizeScreenChange(
                oldSafeSize: IntArray,
                newSafeSize: IntArray
            ) {
                ActivatorLogger.info("onSafeSizeScreenChange size = $oldSafeSize")
                if (switchWayDialog?.isShowing() == true) {
                    switchWayDialog?.dismiss()
                    showSwitchWayDialog()
                }
            }
        }.also { safeSizeListener = it })

        // The token and the sl are passed in the slots that the token path fills with token and
        // security config.
        guideViewModel.tokenSlResult.observe(viewLifecycleOwner) { (token, sl) ->
            HotspotConnectActivity.start(requireContext(),
                viewModel.getSsid(),
                viewModel.getPassword(),
                token,
                viewModel.getUuid(),
                sl,
                viewModel.getLinkMode(),
                0,
                true
            )
        }

        guideViewModel.jumpSignal.observe(viewLifecycleOwner) { token ->
            when (viewModel.getLinkMode()) {
                // Router broadband, 4G gateway and AP go to the hotspot screen. The module id goes
                // in the slot that tokenSlResult fills with sl.
                ConnectionMode.ROUTER_BOARDBAND.type, ConnectionMode.THING_4G_GW.type, ConnectionMode.AP.type -> {
                    HotspotConnectActivity.start(
                        requireContext(),
                        viewModel.getSsid(),
                        viewModel.getPassword(),
                        token,
                        viewModel.getUuid(),
                        viewModel.getModuleId(),
                        viewModel.getLinkMode(),
                        0,
                        true
                    )
                }
                // Camera devices without Wi-Fi get the extra info together with the credentials
                // and the token.
                ConnectionMode.QC_NO_WIFI.type -> {
                    DeviceCameraConfigActivity.launchCameraConfig(
                        context,
                        viewModel.getExtraInfo(),
                        viewModel.getSsid(), viewModel.getPassword(), token, 0, true
                    )
                }
                // Scan-based modes start the mobile scan screen with only the link mode; no
                // credentials or token are passed.
                ConnectionMode.GPRS.type, ConnectionMode.NB.type,
                ConnectionMode.BT_QRCODE.type, ConnectionMode.QRCODE.type -> {
                    DeviceMobileScanConfigActivity.start(
                        context,
                        viewModel.getLinkMode(),
                        0,
                        true
                    )
                }
                else -> {
                    // Every other mode is handled by DeviceListNavigator.
                    DeviceListNavigator.startDeviceConfig(requireActivity(), viewModel.getLinkMode(), viewModel.getSsid(), viewModel.getPassword(), token, viewModel.getExtraInfo())
                }
            }
        }
    }


    /**
     * 关闭按钮点击回调
     */
    private fun onCloseClick(view: View) {
        // Ends the host activity, then records the close event and the current category with the
        // mode.
        finishActivity()
        ActivatorManager.getInstance().trackClose("guide", viewModel.getLinkMode())
        ActivatorManager.getInstance().trackCategory(
            CategoryConfigCache.getCurrentCategory()?.id,
            viewModel.getLinkMode()
        )
    }

    /**
     * 配网方式文案点击回调，弹出配网方式列表
     */
    private fun onChangeIconClick(view: View) {
        listAdapter?.showPopup(binding.ivChange)
    }

    /**
     * 切换配网图标点击回调，弹出配网方式列表
     */
    private fun onChangeLabelClick(view: View) {
        listAdapter?.showPopup(binding.ivChange)
    }

    /**
     * 初始化可切换的配网方式列表
     */
    private fun showDeviceList(list: List<LinkModeItem>) {
        // With zero or one mode there is nothing to switch, so the header controls and any earlier
        // adapter stay as they are.
        if (list.size <= 1) {
            return
        }
        binding.tvLabel.visibility = View.VISIBLE
        binding.ivChange.visibility = View.VISIBLE
        // Starts from the first item. If several items match the current mode the last one wins.
        // Example: for [EZ, AP] with the mode set to AP, position is 1 and the label shows the AP
        // title.
        var position = 0
        for ((index, item) in list.withIndex()) {
            if (item.linkMode == viewModel.getLinkMode()) {
                position = index
            }
        }
        val adapter = DeviceListAdapter(requireContext(), list, position)
        // setLinkMode runs first because showModeFragment reads the mode back from the shared
        // ViewModel.
        adapter.setOnSelectListener { mPos ->
            viewModel.setLinkMode(list[mPos].linkMode)
            binding.tvLabel.text = list[mPos].title
            showDelayedToast(list[mPos].title)
            showModeFragment()
            // 更新埋点记录的配网方式
            ActivatorManager.getInstance().trackDeviceChange(viewModel.getLinkMode())
        }
        listAdapter = adapter
        binding.tvLabel.text = list[position].title
    }

    /**
     * 监听蓝牙状态事件，刷新蓝牙提示弹窗
     */
    private fun observeRetryEvent() {
        // The mode is read once at setup, so later mode switches do not add or remove this
        // observer.
        val linkMode = viewModel.getLinkMode()
        if (linkMode == ConnectionMode.BT.type || linkMode == ConnectionMode.EZ.type || linkMode == ConnectionMode.AP.type) {
            EventHub.getBleStateData().observe(viewLifecycleOwner) { _ ->
                // 需要检测本地蓝牙权限和网络权限
                updateBleTipDialog()
            }
        }
    }

    private fun showBleTip(result: Pair<ConnectionMode, Boolean>) {
        val linkMode = result.first
        // The WN mode skips the Bluetooth tip and asks for its scene permissions instead.
        if (linkMode == ConnectionMode.WN) {
            requestScenePermission(linkMode)
            return
        }

        // Without BLE or BLE mesh support no tip is shown and the mode is not applied here.
        if (!SearchCapacityHelper.isBleMeshOrBleSupported()) {
            return
        }
        // result.second matters only when the dialog is first created; later calls reuse the
        // dialog with whatever dismiss listener it already has.
        if (bleTipDialog == null) {
            bleTipDialog = DialogBleTip(requireActivity())
            if (result.second) {
                bleTipDialog?.setOnDismissListener { dialog ->
                    onBleTipDismiss(linkMode, dialog)
                }
            }
        }
        val dialog = bleTipDialog
        // Shows the dialog only if it is not already visible, then refreshes its state in both
        // cases.
        if (null != dialog && !dialog.isShowing) {
            bleTipDialog?.show()
        }
        bleTipDialog?.refreshState()
    }

    private fun onBleTipDismiss(linkMode: ConnectionMode, dialog: DialogInterface) {
        // Closing the tip continues pairing with the mode that opened it.
        applyLinkMode(linkMode.type)
    }

    private fun showModeFragment() {
        binding.fragmentContainer.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        // The full-mode page is the default when no later rule applies.
        var fragment: Fragment? = DeviceResetFullModeFragment.newInstance()

        // 有引导配置信息时，按步骤数选择子页面
        if (guideViewModel.pidGuideInfo != null && !guideViewModel.pidGuideInfo!!.guideInfo.isEmpty()) {
            if (guideViewModel.pidGuideInfo!!.guideInfo.size > 1) {
                fragment = DeviceResetStepModeFragment.newInstance()
            }
            fragment?.let { replaceChildFragment(it) }
            return
        }

        // An unknown mode type hides the container and shows the empty view; no child is replaced.
        ConnectionMode.getFromType(viewModel.getLinkMode()) ?: run {
            binding.fragmentContainer.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            return
        }

        // QRCODE without a QRCODE entry in activatorState gets the scan page. Otherwise a mode
        // that SingletonProvider does not support gets the step page, and any other mode keeps the
        // full page.
        if (viewModel.getLinkMode() == ConnectionMode.QRCODE.type
            && !guideViewModel.activatorState.hasLinkMode(ConnectionMode.QRCODE.type)
        ) {
            fragment = MoblieScanDeviceQRCodeFragment.newInstance(viewModel.getLinkMode())
        } else if (!SingletonProvider.getInstance().isSupported(viewModel.getLinkMode())) {
            fragment = DeviceResetStepModeFragment.newInstance()
        }
        fragment?.let { replaceChildFragment(it) }
    }

    private fun showSwitchWayDialog() {
        ActivatorManager.getInstance().trackSwitchWay()
        // The dialog offers AP and EZ, with titles and icons from activatorState. A selection goes
        // to selectLinkMode and then closes the dialog.
        val builder = SwitchActivatorWayDialog.Builder(requireActivity())
            .setSelectClickListener(object : SwitchActivatorWayDialog.SelectClickListener {
                override fun onSelect(dialog: Dialog, linkMode: ConnectionMode) {
                    selectLinkMode(linkMode)
                    dialog.dismiss()
                }
            })
            .setApTitle(guideViewModel.activatorState.getTitle(ConnectionMode.AP.type))
            .setApIcon(guideViewModel.activatorState.getImageUrl(ConnectionMode.AP.type))
            .setEzTitle(guideViewModel.activatorState.getTitle(ConnectionMode.EZ.type))
            .setEzIcon(guideViewModel.activatorState.getImageUrl(ConnectionMode.EZ.type))
            .build()
        // Stored so the safe-size listener can find it while it is showing.
        switchWayDialog = builder
        builder.show()
    }

    private fun showWifiPermissionDialog() {
        // Cancel still applies EZ. Confirm only opens Wi-Fi settings and does not change the mode.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            requireActivity(),
            getString(R.string.L),
            getString(R.string.K),
            getString(R.string.X),
            getString(R.string.T),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(data: Any?): Boolean {
                    applyLinkMode(ConnectionMode.EZ.type)
                    return true
                }

                override fun onConfirm(data: Any?): Boolean {
                    Wifi.openWifiSettings()
                    return true
                }
            }
        )?.setOnDismissListener { dialog ->
            onDialogDismiss(dialog)
        }
    }

    private fun onDialogDismiss(dialog: DialogInterface) {

    }

    private fun selectLinkMode(linkMode: ConnectionMode) {
        // EZ needs Wi-Fi to be on and, while the fragment is attached, connected. The isAdded
        // check comes before requireContext. AP skips this check.
        if (linkMode == ConnectionMode.EZ && (!NetworkUtils.isWifiEnabled()
                    || (isAdded && !NetworkUtils.isWifiConnected(requireContext())))
        ) {
            showWifiPermissionDialog()
            return
        }

        // Any mode other than EZ is recorded as an AP selection.
        if (linkMode == ConnectionMode.EZ) {
            ActivatorManager.getInstance().trackEzSelect()
        } else {
            ActivatorManager.getInstance().trackApSelect()
        }
        applyLinkMode(linkMode.type)

    }

    private fun applyLinkMode(linkMode: Int) {
        // The mode is stored first and then read back, so jumpNext gets the value the shared
        // ViewModel now holds.
        viewModel.setLinkMode(linkMode)
        guideViewModel.jumpNext(viewModel.getLinkMode())
    }

    private fun showStepModeFragment() {
        val fragment = DeviceResetStepModeFragment.newInstance()
        // showNow shows the step page at once as a dialog, separate from the container that
        // replaceChildFragment fills.
        fragment.showNow(childFragmentManager, "DeviceResetStepModeFragment")
    }


    private fun updateBleTipDialog() {
        // Acts only while the tip is showing. Once location is enabled and the Bluetooth check
        // passes, the tip is dismissed, which also runs its dismiss listener if it has one;
        // otherwise its state is refreshed.
        if (!SearchCapacityHelper.isBleMeshOrBleSupported()) {
            return
        }
        val dialog = bleTipDialog
        if (dialog == null || !dialog.isShowing) {
            return
        }
        if (NetworkStateUtil.isLocationEnabled(requireActivity()) && BluetoothChecker.check(
                requireActivity()
            )
        ) {
            bleTipDialog?.dismiss()
        } else {
            bleTipDialog?.refreshState()
        }
    }

    /**
     * 请求配网场景所需权限，授权回调或弹窗关闭后只继续一次配网流程
     */
    private fun requestScenePermission(linkMode: ConnectionMode) {
        // onGranted and onDismiss can both fire for one request; the flag lets only the first
        // continue, and only while the fragment is attached. Example: grant then dismiss gives a
        // single applyLinkMode call. A denial alone does not continue.
        var locked = false
        val scenePermission = "activator_wn_scene"
        fun proceed() {
            if (!locked && isAdded) {
                locked = true
                applyLinkMode(linkMode.type)
            }
        }

        NetworkStateUtil.requestPermissions(requireActivity(), scenePermission,
            false,
            object : PermissionUIListener {
                override fun onGranted(permissions: List<String>?, allGranted: Boolean) {
                    ActivatorLogger.info("onGranted = $allGranted")
                    proceed()
                }

                override fun onDenied(deniedList: List<String>?) {
                    ActivatorLogger.info("onDenied = $deniedList")
                }

                override fun onRequestPermissionsResult(
                    permissions: Array<out String>?,
                    grantResults: IntArray?
                ) {
                    ActivatorLogger.info("onPermissionOriginResult = $permissions")
                }
            }, object : PermissionUIDismissListener {
                override fun onDenyCancelClick() {
                    ActivatorLogger.info("onDenyCancelClick ")
                }

                override fun onDenyConfirmClick() {
                    ActivatorLogger.info("onDenyConfirmClick ")
                }

                override fun onDismiss() {
                    ActivatorLogger.info("onDismiss ")
                    proceed()
                }

            }, object : LimitTimeCallBack {
                override fun ifHitTimeLimit(ifHitTimeLimit: Boolean) {
                    ActivatorLogger.info("ifHitTimeLimit $ifHitTimeLimit")
                }
            })
    }

    @SuppressLint("StringFormatInvalid")
    private fun showDelayedToast(name: String) {
        // 延迟切换模块后显示提示
        coroutineScope.launch {
            // Waits 200 ms after the switch, shows the toast with the mode name, and closes it
            // 2000 ms later.
            delay(200)
            val ctx = context ?: return@launch
            GlobalLoadingDialog.showToast(ctx, ctx.getString(R.string.j, name))
            delay(2000L)
            GlobalLoadingDialog.dismiss()
        }
    }

    /**
     * 动态切换FragmentContainer的子模块
     */
    private fun replaceChildFragment(fragment: Fragment) {
        // Replaces whatever sits in the container; commit runs the transaction asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.A, fragment)
            .commit()
    }
}
