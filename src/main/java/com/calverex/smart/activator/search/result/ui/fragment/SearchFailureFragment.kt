/*
 * Shows the screen users see after device pairing fails, picking the title, tip lines and buttons
 * from the connection mode in the shared view model and from the fragment arguments. onViewCreated
 * adds the close action and reads the arguments. It then either builds a fixed
 * network-disconnected layout or builds mode-specific tips, restyles the buttons and wires the
 * clicks. Tip lines collect in footerItems: buildFailureTips fills it first, then initTipsList
 * appends the Bluetooth and FAQ entries and hands the list to FailureTipsAdapter. A background
 * customer-service config request stores a URL and may reveal the retry view, and one click
 * listener dispatches by view id to restart pairing, switch to AP mode or open help pages.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppService
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import org.json.JSONObject
import unnamed.ActivatorLogger
import unnamed.ActivatorManager
import unnamed.ActivatorRouter
import unnamed.AppInfo
import unnamed.CategoryConfigCache
import unnamed.ColorResolver
import unnamed.ConnectionMode
import unnamed.FailureTipsAdapter
import unnamed.FragmentFailureBinding
import unnamed.GatewayListUtil
import unnamed.NetworkStateUtil
import unnamed.NetworkStateUtil as NetworkStatusChecker
import unnamed.ResourceColorHelper
import unnamed.SearchFailureViewModel
import unnamed.ServiceLocator
import unnamed.SingletonProvider
import unnamed.ToolbarIconType
import unnamed.WebNavigator

/**
 * Every view helper reads binding, so none of them may run before onCreateView assigns it.
 */
class SearchFailureFragment : BaseFragment() {

    private val tag = SearchFailureFragment::class.java.simpleName

    private lateinit var binding: FragmentFailureBinding

    /**
     * Stays null until requestCustomServiceUrl succeeds; while null, tapping customer service in
     * non-QC modes does nothing.
     */
    private var customServiceUrl: String? = null

    /**
     * Compared in initData against CategoryConfigCache.getVersion(); only versions greater than
     * this value get the alternate button styling.
     */
    private val zigbeeGwVersion: Int = 1

    /**
     * AppInfo key read by hasSubDevices to decide whether the WA sub-device tip is shown.
     */
    private val subDevicesKey = "supportAssistActive"
    /**
     * Scoped to the activity, so the config type, SSID and password come from whatever the earlier
     * pairing screens stored there.
     */
    private val viewModel: SearchFailureViewModel by activityViewModels()

    // ====== 额外字段 ======
    private var failureMsg: String = ""
    /**
     * Keeps "-1" when no argument is given; "net_disconnect" selects the disconnect layout, and
     * "3055" in Matter mode swaps the title and tip and hides the bottom button.
     */
    private var failureCode: String = "-1"
    /**
     * Set only by buildFailureTips for ZIGSUB and SUB433; onRetryClicked restarts those modes only
     * when this is true, otherwise retry just closes the screen.
     */
    private var gatewayFound = false
    private var ssid: String = ""

    // 网络异常失败时处理
    private var networkDisconnected = false

    /**
     * Mode tips are appended first and footer entries after them; nothing here clears the list, so
     * each initData call appends again.
     */
    private var footerItems = ArrayList<SpannableStringBuilder>()

    /**
     * A single listener for the bottom button, switch-AP button and retry view; onViewClick tells
     * them apart by id.
     */
    private val clickListener = View.OnClickListener { v -> onViewClick(v) }

    // ================= 生命周期 =================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentFailureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is set up before the branch so the close action exists in both layouts, and
        // readArguments must run before the check because it sets networkDisconnected.
        initToolbar4()
        readArguments()
        if (networkDisconnected) {
            initNetworkDisconnectView()
        } else {
            initData()
            trackPageShow()
            initListener()
        }

        // Failure-page tracking runs in both branches.
        ActivatorManager.getInstance().trackFailurePage(viewModel.getConfigType())
    }

    // ================= Network Disconnect Mode =================

    private fun initNetworkDisconnectView() {
        // 标题 & 副标题
        binding.tvTitle.text = getString(R.string.network_disconnect_title)
        // Disconnect mode skips initData, so the mode-specific tips, button styling and the
        // Bluetooth or FAQ footers never appear here.
        binding.tvSubtitle.text = getString(R.string.network_disconnect_subtitle)

        // 列表内容
        val ctx = requireContext()
        binding.rvTips.layoutManager = LinearLayoutManager(ctx)
        val adapter = FailureTipsAdapter(requireActivity(), null)
        binding.rvTips.adapter = adapter

        val items = ArrayList<SpannableStringBuilder>()
        items.add(SpannableStringBuilder(getString(R.string.net_tip_one)))
        items.add(SpannableStringBuilder(getString(R.string.net_tip_two)))
        items.add(SpannableStringBuilder(getString(R.string.net_tip_three)))
        items.add(SpannableStringBuilder(getString(R.string.net_tip_four)))
        items.add(SpannableStringBuilder(getString(R.string.net_tip_five)))
        // Exactly five fixed tips, the same for every connection mode.
        adapter.submitList(items)

        // 底部按钮
        binding.tvBottomButton.text = getString(R.string.bottom_button_text)
        // Only this button is wired here; initListener is not called, so the switch-AP button
        // stays without a listener in this layout.
        binding.tvBottomButton.setOnClickListener { finishActivity() }

        // Still requested so the retry view can appear if the network comes back before the
        // response arrives.
        requestCustomServiceUrl()
    }

    // ================= Toolbar =================

    private fun initToolbar4() {
        binding.toolbar.addAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIconType.CLOSE.resId,
                {
                    // Close is tracked with the "active_fail" source before the activity finishes.
                    ActivatorManager.getInstance().trackClose("active_fail", viewModel.getConfigType())
                    finishActivity()
                }
            )
        )

        // 无障碍描述
        val closeBtn = binding.toolbar.getActionView(0)
        // Index 0 is the close action just added, because it is the only action this fragment
        // adds; the safe call skips the description if no view comes back.
        closeBtn?.contentDescription = getString(R.string.close_button_description)
    }

    // ================= 参数读取 =================

    private fun readArguments() {
        // Without arguments the defaults stay, so networkDisconnected is true only when the code
        // is exactly "net_disconnect".
        arguments?.let {
            failureCode = it.getString("failure_code", "-1")
            failureMsg = it.getString("config_failure_msg", "")
            ssid = it.getString("config_ssid", "")
            networkDisconnected = TextUtils.equals(failureCode, "net_disconnect")
        }
    }


    // ================= 数据初始化 =================

    @SuppressLint("StringFormatInvalid", "ResourceAsColor")
    fun initData() {
        requestCustomServiceUrl()
        // buildFailureTips also sets the title, and it must run before initTipsList so the mode
        // tips come before the footer entries.
        footerItems.addAll(buildFailureTips())
        // EZ：根据能力显示“切换 AP”
        if (viewModel.getConfigType() == ConnectionMode.EZ.type) {
            val bean = CategoryConfigCache.getCurrentCategory()
            val modes = bean?.linkModeTypes
            if (bean != null) {
                // Switch AP appears only in EZ mode with a current category, outside simple mode,
                // when its link modes include both EZ and AP.
                if (!CategoryConfigCache.isSimpleMode() &&
                        modes != null &&
                        modes.contains(ConnectionMode.EZ.type) &&
                        modes.contains(ConnectionMode.AP.type)
                ) {
                    binding.tvSwitchAp.visibility = View.VISIBLE
                }
            }

            // For example, version 2 is greater than 1 and gets the restyle; version 1 keeps the
            // layout's default styles and subtitle.
            if (CategoryConfigCache.getVersion() > zigbeeGwVersion) {
                if (!CategoryConfigCache.isSimpleMode()) {
                    // Swaps the emphasis: the bottom button takes the secondary drawable and theme
                    // colour, and the switch-AP button takes the primary look.
                    binding.tvBottomButton.setBackgroundResource(R.drawable.shape_config_failure_b3)
                    val secondBottomButtonColor: Int = ResourceColorHelper.getThemeColor(requireContext(), 1)
                    binding.tvBottomButton.setTextColor(secondBottomButtonColor)
                    binding.tvSwitchAp.setBackgroundResource(R.drawable.shape_config_failure_m1)
                    binding.tvSwitchAp.setTextColor(
                        ColorResolver.getColor(
                            requireContext(),
                            ThemeR.color.theme_button_text_color
                        )
                    )
                }
                // The subtitle changes only when the link modes contain the value 2, and only
                // inside the version check, so version 1 categories never get it.
                if (modes != null && modes.contains(2)) {
                    binding.tvSubtitle.setText(R.string.config_failure_subtitle_alt)
                }
            }
        }

        // Bottom-button text and visibility are set after the restyle, and the tip list is built
        // last so the adapter receives the finished footerItems.
        updateBottomButton()
        initTipsList()
    }

    @SuppressLint("StringFormatInvalid")
    private fun buildFailureTips(): List<SpannableStringBuilder> {
        val items = ArrayList<String>()
        binding.tvTitle.text = getString(R.string.failure_title)

        when (viewModel.getConfigType()) {
            ConnectionMode.EZ.type -> {
                items.add(getString(R.string.ez_tip_check_power))
                items.add(getString(R.string.tip_check_router_signal))
                items.add(getString(R.string.tip_check_password))
            }

            ConnectionMode.AP.type -> {
                items.add(getString(R.string.ap_tip_check_hotspot))
                items.add(getString(R.string.ap_tip_check_device))
                items.add(getString(R.string.ap_tip_check_network))
                items.add(getString(R.string.tip_check_password))
            }

            ConnectionMode.ZIGSUB.type, ConnectionMode.SUB433.type -> {
                // ZIGBEE / SUB433
                val gwcId = arguments?.getString("config_gwid", "")
                val gatewayList = GatewayListUtil.currentGatewayList()
                // This side effect is what onRetryClicked later reads to decide whether to restart
                // pairing.
                gatewayFound = GatewayListUtil.hasGateway(gatewayList, gwcId)
                if (gatewayFound) {
                    // This local shadows the field and holds the gateway's display name, which is
                    // formatted into the router-proximity tip.
                    val ssid = GatewayListUtil.getGatewayName(gatewayList, gwcId)
                    items.add(getString(R.string.subdevice_gateway_found))
                    items.add(String.format(getString(R.string.thing_check_gateway_near_router), ssid))
                    items.add(getString(R.string.subdevice_tip_second))
                } else {
                    items.add(getString(R.string.subdevice_no_gateway))
                    items.add(getString(R.string.subdevice_no_gateway_tip))
                }
            }

            ConnectionMode.QC.type -> {
                items.add(getString(R.string.tip_restart_device))
                items.add(getString(R.string.tip_check_router_signal))
                items.add(getString(R.string.tip_check_password))
                items.add(getString(R.string.tip_check_wifi_password_qc))
                items.add(getString(R.string.qc_tip_extra))
            }

            ConnectionMode.NB.type -> {
                // NB shows the failure message from the arguments verbatim when one was passed,
                // else the generic tip.
                items.add(if (failureMsg.isNotEmpty()) failureMsg else getString(R.string.tip_default_generic))
            }

            ConnectionMode.WN.type -> {
                items.add(getString(R.string.wn_tip_first))
                items.add(getString(R.string.tip_restart_device))
            }

            ConnectionMode.GPRS.type -> {
                items.add(getString(R.string.tip_default_generic))
            }

            ConnectionMode.BT.type -> {
                binding.tvTitle.text = getString(R.string.bt_headline)
                items.add(getString(R.string.tip_restart_device))
                items.add(getString(R.string.bt_tip_second))
            }

            ConnectionMode.QRCODE.type -> {
                items.add(getString(R.string.qr_tip_first))
                items.add(getString(R.string.qr_tip_second))
            }

            ConnectionMode.QC_NO_WIFI.type -> {
                items.add(getString(R.string.qr_tip_first))
                items.add(getString(R.string.tip_check_wifi_password_qc))
            }

            ConnectionMode.WA.type -> {
                // The sub-device tip is added only when no sub-devices are stored under
                // subDevicesKey, so that list has three or four lines.
                if (!hasSubDevices()) items.add(getString(R.string.wa_tip_subdevice))
                val name = CategoryConfigCache.getCurrentCategory()?.name
                items.add(getString(R.string.wa_tip_gateway))
                items.add(getString(R.string.wa_tip_format_one, name))
                items.add(getString(R.string.wa_tip_format_two, name))
            }

            ConnectionMode.BT_QRCODE.type -> {
                items.add(getString(R.string.tip_restart_device))
                items.add(getString(R.string.bt_tip_second))
                items.add(getString(R.string.qr_tip_second))
            }

            ConnectionMode.BLE_WIFI.type -> {
                items.add(getString(R.string.ble_tip_first))
            }

            ConnectionMode.ROUTER_BOARDBAND.type -> {
                items.add(getString(R.string.router_tip_first))
                items.add(getString(R.string.router_tip_second))
            }

            ConnectionMode.MATTER.type -> {
                ActivatorLogger.debug("current failure type = " + viewModel.getMatterNetType())
                // Code 3055 replaces the whole list with one tip; the title set here also
                // persists, and updateBottomButton hides the button for the same code.
                if (TextUtils.equals(failureCode, "3055")) {
                    binding.tvTitle.text = getString(R.string.matter_3055_title)
                    items.add(getString(R.string.matter_3055_tip))
                } else {
                    items.add(getString(R.string.matter_tip_first))
                    // Net types not listed here get only the first Matter tip; threadSub and
                    // threadSubShare add the same two lines.
                    when (viewModel.getMatterNetType()) {
                        "matterWifi", "matterWifiShare" -> {
                            items.add(getString(R.string.tip_check_router_signal))
                            items.add(getString(R.string.matter_tip_second))
                        }
                        "threadSub" -> {
                            items.add(getString(R.string.thread_tip_first))
                            items.add(getString(R.string.matter_tip_second))
                        }
                        "threadSubShare" -> {
                            items.add(getString(R.string.thread_tip_first))
                            items.add(getString(R.string.matter_tip_second))
                        }
                    }
                }
            }

            ConnectionMode.THING_4G_GW.type -> {
                items.add(getString(R.string.gw4g_tip_first))
                items.add(getString(R.string.gw4g_tip_second))
            }

            else -> items.add(getString(R.string.tip_default_generic))
        }
        return items.map { SpannableStringBuilder(it) }
    }

    /**
     * Only BLE_WIFI and MATTER change the bottom button; every other mode keeps the layout's text
     * and the click handler from initListener.
     */
    private fun updateBottomButton() {
        when (viewModel.getConfigType()) {
            ConnectionMode.BLE_WIFI.type ->
                binding.tvBottomButton.text = getString(R.string.ble_button_text)
            ConnectionMode.MATTER.type -> {
                if (TextUtils.equals(
                        failureCode,
                        "3055"
                    )
                ) {
                    binding.tvBottomButton.visibility = View.GONE
                } else {
                    binding.tvBottomButton.text = getString(R.string.matter_button_text)
                }
            }
        }
    }

    private fun initTipsList() {
        if (viewModel.getConfigType() == ConnectionMode.EZ.type) {
            // The Bluetooth line is added if either check fails; for example, Bluetooth on but
            // permission missing still adds it.
            if (!NetworkStateUtil.isBluetoothEnabled(ThingSdk.getApplication())
                || !NetworkStateUtil.hasBluetoothPermission(ThingSdk.getApplication())) {
                footerItems.add(buildBluetoothFailText())
            }
        }
        // For EZ with Bluetooth off, the final order is the mode tips, then the Bluetooth line,
        // then the FAQ link.
        if (viewModel.getConfigType() == ConnectionMode.EZ.type ||
            viewModel.getConfigType() == ConnectionMode.AP.type
        ) {
            footerItems.add(buildMoreQuestionLink())
        }

        binding.rvTips.layoutManager = LinearLayoutManager(requireContext())
        // A new adapter is created on each call, so the list's contents come from footerItems
        // rather than earlier adapter state.
        val adapter = FailureTipsAdapter(requireActivity())
        binding.rvTips.adapter = adapter

        // 添加 footer 项目并更新适配器
        adapter.submitList(footerItems)
    }

    private fun showRetryButton() {
        // Connectivity is checked when the service-config response arrives, and the retry listener
        // is attached only if the view is revealed.
        if (NetworkStatusChecker.isNetworkAvailable(requireContext())) {
            binding.retryView.visibility = View.VISIBLE
            binding.retryView.setOnClickListener(clickListener)
        }
    }

    // ================= 监听 =================

    private fun initListener() {
        // The retry view is wired separately in showRetryButton because it stays hidden until that
        // point.
        binding.tvBottomButton.setOnClickListener(clickListener)
        binding.tvSwitchAp.setOnClickListener(clickListener)
    }

    private fun onViewClick(v: View) {
        // Dispatch is by view id, so a clicked view whose id is not listed here does nothing.
        when (v.id) {
            R.id.customer_service -> {
                // Both QC modes open the help page through the service lookup in
                // openFailNetworkMiniApp instead of the customer-service URL.
                if (viewModel.getConfigType() == ConnectionMode.QC_NO_WIFI.type ||
                    viewModel.getConfigType() == ConnectionMode.QC.type
                ) {
                    ActivatorManager.getInstance().trackNetworkHelp(viewModel.getConfigType())
                    openFailNetworkMiniApp()
                } else {
                    ActivatorManager.getInstance().trackCustomService()
                    ActivatorManager.getInstance().trackCustomServiceSource("active_fail")
                    customServiceUrl?.let {
                        WebNavigator.openUrl(context, it, "", false)
                    }
                }
            }

            R.id.retry -> onRetryClicked()

            // Acts only in EZ mode; in any other mode the click does nothing and the screen stays
            // open.
            R.id.switch_ap -> if (viewModel.getConfigType() ==
                ConnectionMode.EZ.type
            ) {
                // switch to AP
                if (!SingletonProvider.getInstance().isSupported(ConnectionMode.AP.type)) {
                    val url = SingletonProvider.getInstance().getGuideUrl(ConnectionMode.AP.type)
                    if (!TextUtils.isEmpty(url)) {
                        WebNavigator.openUrl(context, url, "", true)
                    }
                } else {
                    ActivatorRouter.startConfig(
                        context,
                        ConnectionMode.AP.type,
                        null,
                        null
                    )
                }
                // The screen closes in both branches.
                finishActivity()
            }
        }
    }

    // ================= 点击事件 =================
    private fun onRetryClicked() {
        ActivatorLogger.debug("clickRetry::model" + viewModel.getConfigType())
        // An unknown config type returns early, without tracking and without closing the screen.
        if (ConnectionMode.getFromType(viewModel.getConfigType()) == null) return

        ActivatorManager.getInstance().trackRetry(viewModel.getConfigType())

        when (viewModel.getConfigType()) {
            ConnectionMode.EZ.type, ConnectionMode.AP.type,
            ConnectionMode.WA.type,
            ConnectionMode.NB.type -> {
                // These modes restart from scratch with no stored credentials.
                ActivatorRouter.startConfig(context, viewModel.getConfigType(), null, null)
            }

            ConnectionMode.ZIGSUB.type, ConnectionMode.SUB433.type -> {
                // When no gateway was found, nothing is started and the screen just closes.
                if (gatewayFound) {
                    val ssid = viewModel.getSsid()
                    val pass = viewModel.getPassword()
                    ActivatorRouter.startConfig(
                        context,
                        viewModel.getConfigType(),
                        ssid,
                        pass
                    )
                }
            }

            // Matter restarts with the SSID and password stored in the shared view model.
            ConnectionMode.MATTER.type -> {
                ActivatorRouter.startConfig(
                    context,
                    viewModel.getConfigType(),
                    viewModel.getSsid(),
                    viewModel.getPassword()
                )
            }

            ConnectionMode.BT_QRCODE.type -> {
                // BT_QRCODE only logs, then closes like the other modes.
                ActivatorLogger.info("BT_QRCODE go to activator home page!", tag)
            }
            else -> ActivatorRouter.startConfig(
                context,
                viewModel.getConfigType(),
                null,
                null
            )
        }

        // Reached by every known config type, including the gateway modes that started nothing.
        finishActivity()
    }

    // ================= Fail Network Mini App =================
    private fun openFailNetworkMiniApp() {
        // The service is looked up by class name; a null result skips the call, and any exception
        // is logged instead of propagating.
        try {
            val service = ServiceLocator.getInstance()
                .findService(AbsMiniAppService::class.java.name) as AbsMiniAppService?

            service?.openMiniAppWithAnimationType(
                requireActivity(),
                "miniApp?miniAppId=YOUR_MINI_APP_ID&path=pages%2FfailNetworkOrder%2Findex&token=version_0.0.61",
                0,
                null
            )
        } catch (e: Exception) {
            ActivatorLogger.warn("ipcFeedback error", tag)
        }
    }



    // ================= 工具方法 =================

    private fun hasSubDevices(): Boolean {
        // A missing value gives false, and so does an empty collection.
        val subs = AppInfo.getValue(AppInfo.getCurrentScope(), subDevicesKey) as Collection<DeviceBean>?
        return subs != null && subs.isNotEmpty()
    }

    /**
     * Created on first use and reused, so repeated taps refresh one dialog instead of stacking new
     * ones.
     */
    private var bleTipDialog: DialogBleTip? = null

    private fun showBleTip() {
        if (bleTipDialog == null) bleTipDialog = DialogBleTip(requireActivity())
        // Shown only if not already visible, but refreshState runs on every call.
        if (bleTipDialog?.isShowing == false) bleTipDialog?.show()
        bleTipDialog?.refreshState()
    }

    /**
     * Builds one line whose whole text is coloured and clickable; the FAQ URL is read from
     * preferences at click time, not when the line is built.
     */
    private fun buildMoreQuestionLink(): SpannableStringBuilder {
        val moreQuestionStr = getString(R.string.thing_activator_more_question)
        val index = moreQuestionStr.length
        val htmlBuilder = SpannableStringBuilder()

        htmlBuilder.append(moreQuestionStr)

        htmlBuilder.setSpan(
            ForegroundColorSpan(ThingTheme.m4),
            0, index,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        htmlBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = PreferencesUtil.getString("common_config_faq")
                ActivatorLogger.warn("common_config_faq:url is $url", tag)
                WebNavigator.openUrl(context, url, "", false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The colour is reapplied and the underline removed so the link matches the colour
                // span.
                ds.color = ThingTheme.m4
                ds.isUnderlineText = false
            }
        }, 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        return htmlBuilder
    }

    /**
     * Joins the failure sentence and the privacy-setting phrase; only the phrase is clickable. For
     * example, with lengths 20 and 10 the click range is 20 to 30.
     */
    private fun buildBluetoothFailText(): SpannableStringBuilder {
        val failStr = getString(R.string.activator_bluetooth_fail)
        val blePrivacyStr = getString(R.string.activator_bluetooth_privacy_set)

        val failLength = failStr.length
        val blePrivacyLength = blePrivacyStr.length

        val htmlBuilder = SpannableStringBuilder()

        htmlBuilder.append(failStr)
        htmlBuilder.append(blePrivacyStr)
        htmlBuilder.setSpan(
            ForegroundColorSpan(ThingTheme.m4),
            failLength, htmlBuilder.length - 1,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        htmlBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the phrase opens or refreshes the Bluetooth tip dialog.
                showBleTip()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                ds.color = ThingTheme.m4
                ds.isUnderlineText = false
            }
        }, failLength, failLength + blePrivacyLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        return htmlBuilder
    }

    /**
     * Called from both layouts, and the response arrives later on a callback. Failure is ignored,
     * which leaves customServiceUrl null and the retry view hidden.
     */
    private fun requestCustomServiceUrl() {
        ThingActivatorCoreKit.commonBizOpt
            .requestCustomServiceConfig(object : Business.ResultListener<String> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {}

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    try {
                        val json = JSONObject(bizResult)
                        // A missing "customServiceUrl" key throws, and the catch leaves the URL
                        // null and skips showing the retry view.
                        customServiceUrl = json.getString("customServiceUrl")
                        showRetryButton()
                    } catch (e: Exception) {
                        L.e(tag, "result perse error$e")
                    }
                }
            })
    }

    // ================= 埋点 =================
    private fun trackPageShow() {
        // Sent only in the normal failure layout, not in disconnect mode.
        ActivatorManager.getInstance().trackEvent("thing_gs4e2zoxcrouo3bw1x1xf4dgpkgya0f9")
    }

    override fun getLogTag(): String {
        return SearchFailureFragment::class.java.simpleName
    }
}
