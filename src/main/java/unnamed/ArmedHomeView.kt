/*
 * Shows a card with three arm-mode buttons (away, disarmed and stay), asks the server through the
 * shared NavViewModel whether a tapped mode may be set, and hands an allowed mode to the
 * ArmViewListener. Status callbacks from the arm link (alarm, progress, disarm, empty, error,
 * reset) are turned into ArmedEvent posts on ArmedModeActions.actionSubscribe rather than acted on
 * here. currentMode is the one piece of state shared across paths: it is set when the server
 * allows a mode, and it is passed to bypass results and to the ignore dialog. Observers on
 * activity-scoped view models are created in onViewAdded and torn down in unregisterObservers. The
 * hosting context must be an AppCompatActivity, because several members cast to it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.alibaba.fastjson.JSONObject
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.link.api.AbsThingSecurityArmSocket
import com.calverex.security.arm.plugin.api.ArmViewListener
import com.calverex.security.arm.plugin.api.IArmView
import com.calverex.security.arm.plugin.bean.RefreshEvent
import com.calverex.security.arm.plugin.bean.RefreshEventBean
import com.calverex.security.arm.plugin.view.armedview.ArmedView
import com.calverex.security.arm.plugin.view.armedview.OnArmedViewClickListener
import com.calverex.security.arm.plugin.view.dialog.IgnoreDialog
import com.calverex.security.armed.bean.DeviceArmedState
import com.calverex.security.armed.dialog.GatewayStateDialog
import com.calverex.security.dpc.R
import com.calverex.security.vas.dealercode.DialogUtils
import com.calverex.smart.android.base.event.NetWorkStatusEvent
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

class ArmedHomeView(context: Context) : FrameLayout(context), IArmView, NetWorkStatusEvent,
    RefreshEvent {
    private val tag = "ArmedHomeView"
    private val securityArmedDataCallback: AbsThingSecurityArmSocket? by lazy {
        ServiceLocator.getServiceManager()
            .findService(AbsThingSecurityArmSocket::class.java.name) as AbsThingSecurityArmSocket?
    }
    /**
     * Views from the inflated layout, looked up on first use, so they must not be touched before
     * the inflate in init has run.
     */
    private val llStickyMsg: View by lazy { findViewById(R.id.i) }
    private val ivClose: View by lazy { findViewById(R.id.e) }
    private val tvTip: TextView by lazy { findViewById(R.id.n) }
    private val viewAway: ArmedView by lazy { findViewById(R.id.p) }
    private val viewDisarmed: ArmedView by lazy { findViewById(R.id.q) }
    private val viewStay: ArmedView by lazy { findViewById(R.id.r) }

    /**
     * Scoped to the hosting activity's ViewModelStore, so every view or screen in the same
     * activity shares one NavViewModel, and it outlives this view; a context that is not an
     * AppCompatActivity throws ClassCastException here.
     */
    private val armedViewModel: NavViewModel by lazy {
        val activity = context as AppCompatActivity
        ViewModelLazy(
            NavViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory }
        ).value
    }
    /**
     * Activity-scoped in the same way, so the sticky tip survives this view being rebuilt within
     * the same activity.
     */
    private val tipsViewModel: ArmingTipViewModel by lazy {
        val activity = context as AppCompatActivity
        ViewModelLazy(
            ArmingTipViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory }
        ).value
    }
    /**
     * A single dialog instance is reused; it is created the first time the gateway tip action is
     * tapped.
     */
    private val gatewayDialog: GatewayStateDialog by lazy {
        GatewayStateDialog(context)
    }

    /**
     * Stays UNDEFINE until the server first allows a mode; only the allowed branch in
     * initArmedViews changes it.
     */
    private var currentMode: ModeType = ModeType.UNDEFINE

    private var armedListener: ArmViewListener? = null

    init {
        // The inflate adds children to this layout, so onViewAdded already runs during
        // construction.
        LayoutInflater.from(context).inflate(R.layout.a, this)
        val rootContent = findViewById<CardView>(R.id.l)
        val cardArmContent = findViewById<CardView>(R.id.c)
        // The theme service may be absent, in which case both cards keep their layout styling;
        // both cards get the same theme key.
        val themeService =
            ServiceLocator.findService(AbsHomeThemeService::class.qualifiedName) as AbsHomeThemeService?
        themeService?.applyTheme(rootContent, "security_arm_card")
        themeService?.applyTheme(cardArmContent, "security_arm_card")
        // Mode views are configured and their click listener attached before the session is tied
        // to the activity lifecycle.
        initArmedViews()
        (context as AppCompatActivity).lifecycle.addObserver(armedViewModel.getArmSession())
    }

    /**
     * Reported as an ErrorEvent, the same event that initArmedViews posts at start-up.
     */
    override fun onError() {
        postRefreshEvent()
    }

    override fun setArmedListener(listener: ArmViewListener) {
        armedListener = listener
        // The layout's children were added in the constructor, before any listener could be set.
        listener.onAttached()
    }

    override fun onEvent(model: NetWorkStatusEventModel?) {
        model?.isAvailable
    }

    /**
     * Two-button dialog shown when the server refuses a mode with reasonType 1; confirm routes to
     * the mode settings mini-app, and cancel only returns.
     */
    private fun showArmFailDialog(reason: String) {
        DialogUtils.buildConfirmDialog(
            context,
            reason,
            context.getString(R.string.e),
            context.getString(R.string.a),
            context.getString(R.string.f),
            true,
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(param: Any?): Boolean {
                    val bundle = Bundle().apply {
                        putString("type", "modeSetting")
                        putString("url", "godzilla://MINI_APP_ID")
                    }
                    Router.open(Router.build(context, "miniApp", bundle))
                    return true
                }

                override fun onCancel(param: Any?): Boolean {
                    return true
                }
            })
    }

    /**
     * maxTime becomes the event's total count; for example, count 3 and maxTime 30 post
     * AlarmEvent(mode, 3, 30).
     */
    override fun onAlarm(mode: ModeType, count: Int, maxTime: Int) {
        postArmingEvent(mode, count, maxTime)
    }

    /**
     * Forwards the same three values as a ProgressEvent.
     */
    override fun onProgress(mode: ModeType, count: Int, maxTime: Int) {
        postDisarmingEvent(mode, count, maxTime)
    }

    override fun onDisarm() {
        postCancelEvent()
    }

    /**
     * The dialog receives currentMode, so it carries UNDEFINE if no mode has been allowed yet.
     */
    override fun showIgnoreDialog(relationId: Long, deviceList: List<String>) {
        IgnoreDialog(context, relationId, currentMode, deviceList).show()
    }

    /**
     * postValue may be called from any thread and is delivered on the main thread; if several
     * values are posted before delivery, only the last one reaches observers.
     */
    override fun onCountdownChanged(timeLeft: Boolean) {
        armedViewModel.getCountdownLiveData()
            .postValue(timeLeft)
    }

    override fun onEmpty() {
        postEmptyEvent()
    }

    /**
     * Only the two bypass events are handled, and both report against currentMode; a null bean, a
     * null event or any other string returns without effect.
     */
    override fun onEventMainThread(refresh: RefreshEventBean?) {

        when (refresh?.event) {
            "BYPASS_CONTINUE" -> armedListener?.onBypassResult(true, currentMode)
            "BYPASS_CANCEL" -> armedListener?.onBypassResult(false, currentMode)
            else -> {
                return
            }
        }
    }

    override fun onReset() {
        postFinishEvent()
    }

    private fun postEmptyEvent() {
        ArmedModeActions.actionSubscribe
            .post(ArmedEvent.CountdownEvent())
    }

    private fun postRefreshEvent() {
        ArmedModeActions.actionSubscribe
            .post(ArmedEvent.ErrorEvent())
    }

    private fun postCancelEvent() {
        ArmedModeActions.actionSubscribe
            .post(ArmedEvent.DisarmEvent())
    }

    private fun postArmingEvent(mode: ModeType, currentCount: Int, totalCount: Int) {
        ArmedModeActions.actionSubscribe
            .post(ArmedEvent.AlarmEvent(mode, currentCount, totalCount))
    }

    private fun postDisarmingEvent(mode: ModeType, currentCount: Int, totalCount: Int) {
        ArmedModeActions.actionSubscribe
            .post(ArmedEvent.ProgressEvent(mode, currentCount, totalCount))
    }

    private fun postFinishEvent() {
        ArmedModeActions.actionSubscribe
            .post(ArmedEvent.ResetEvent())
    }

    /**
     * Each mode view is styled by ArmedModeActions, and all three share one click listener that
     * checks the tapped mode with the server.
     */
    private fun initArmedViews() {
        ArmedModeActions.apply {
            applyAwayMode(context, viewAway)
            applyDisarmedMode(context, viewDisarmed)
            applyStayMode(context, viewStay)
        }
        with(object : OnArmedViewClickListener {
            override fun onArmedClick(modeType: ModeType) {
                // The mode's value is sent to the server, and the result arrives in the listener
                // below.
                armedViewModel
                    .getProtectAllowMode(modeType.value, object : Business.ResultListener<JSONObject> {
                        override fun onFailure(
                            bizResponse: BusinessResponse?,
                            bizResult: JSONObject?,
                            apiName: String?,
                        ) {
                            // A failure is only logged; currentMode stays as it was and the user
                            // sees no feedback.
                            L.e("ArmedHomeViewModel", "getProtectAllowMode error")
                        }

                        override fun onSuccess(
                            bizResponse: BusinessResponse?,
                            bizResult: JSONObject?,
                            apiName: String?,
                        ) {
                            // If "allow" is absent or null, let is skipped and the tap has no
                            // visible effect.
                            bizResult?.getBoolean("allow")?.let {
                                when (it) {
                                    true -> {
                                        // 修改当前模式
                                        currentMode = modeType
                                        armedListener?.onModeAllowed(modeType)
                                    }
                                    else -> {
                                        // reasonType 1 gets the dialog with a route to the
                                        // settings; any other reasonType shows the reason through
                                        // ReasonNotifier.
                                        if (bizResult.getIntValue("reasonType") == 1) {
                                            showArmFailDialog(bizResult.getString("reason"))
                                        } else {
                                            ReasonNotifier.show(
                                                context,
                                                bizResult.getString("reason")
                                            )
                                        }
                                    }
                                }
                            }

                        }
                    })
            }

        }) {
            viewAway.setOnArmedClickListener(this)
            viewDisarmed.setOnArmedClickListener(this)
            viewStay.setOnArmedClickListener(this)
        }

        // Posted once, after the three views are wired.
        postRefreshEvent()
    }

    /**
     * Runs for every child added to this layout, including those from the inflate in init; each
     * run registers on the event bus, binds the session, notifies any listener and builds new
     * observer instances.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        ThingSdk.getEventBus().register(this)
        armedViewModel.getArmSession().bindView(this)
        armedListener?.onAttached()

        showLoadingObserver = Observer { loading ->
            if (loading == null) return@Observer
            when (loading) {
                true -> {
                    GlobalLoadingDialog.show(context)
                }
                else -> {
                    GlobalLoadingDialog.dismiss()
                }
            }

        }
        // A full success shows a confirmation toast, whose text depends on whether the selected
        // mode is disarmed; otherwise the failed count goes into a tip, e.g. listCount 5 and
        // successCount 3 add a tip for 2 devices.
        deviceArmedStateObserver = Observer { state ->
            if (state == null) return@Observer
            if (state.listCount == state.successCount) {
                ToastUtil.showToast(
                    context,
                    when (armedViewModel.getSelectedMode()) {
                        ModeType.MODE_DISARMED -> {
                            ThingSdk.getApplication()
                                .getString(com.calverex.security.armed.R.string.x)
                        }
                        else -> {
                            ThingSdk.getApplication()
                                .getString(com.calverex.security.armed.R.string.s)
                        }
                    },
                    ToastType.RIGHT
                )
            } else {
                tipsViewModel.addArmedTip(
                    state.listCount - state.successCount, armedViewModel.getSelectedMode()
                ) {
                    // The tip's action clears the tip first, then shows the gateway states the
                    // view model holds at that moment.
                    tipsViewModel.addTip(null)
                    gatewayDialog.setGateways(armedViewModel.getGatewayStates())
                    gatewayDialog.show()
                }
            }
        }
        alarmingObserver = Observer { alarming ->
            if (alarming == true) {
                startAlarmingIfAllowed()
            }
        }

        // A null message hides the sticky row; otherwise the row copies this card's own
        // visibility, so a hidden card keeps the tip hidden too.
        tipObserver = Observer { stickyMsg ->
            if (stickyMsg == null) {
                llStickyMsg.visibility = GONE
            } else {
                llStickyMsg.visibility = this@ArmedHomeView.visibility
                ivClose.visibility = VISIBLE
                // LinkMovementMethod makes any link spans in the tip text clickable.
                tvTip.movementMethod = LinkMovementMethod.getInstance()
                tvTip.text = stickyMsg.text
                tvTip.gravity = stickyMsg.gravity
            }
        }

        // If any observer were null, the !! would throw; the catch only prints the trace, and the
        // registrations after the failing line would be skipped.
        try {
            armedViewModel.getShowLoadingLiveData()
                .observe(context as AppCompatActivity, showLoadingObserver!!)
            armedViewModel.getDeviceArmedStateLiveData()
                .observe(context as AppCompatActivity, deviceArmedStateObserver!!)

            // not bound to a lifecycle owner; removed in unregisterObservers()
            armedViewModel.getAlarmingLiveData()
                .observeForever(alarmingObserver!!)

            tipsViewModel.tipLiveData
                .observe(context as AppCompatActivity, tipObserver!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The close button only asks the view model to remove the tip; hiding the row happens
        // through tipObserver when the value becomes null.
        ivClose.setOnClickListener { tipsViewModel.removeTip() }
    }

    /**
     * Must be called by the owner, because the alarming observer is not lifecycle-bound; the other
     * two removals detach lifecycle-bound observers earlier than the activity's destruction would.
     */
    fun unregisterObservers() {
        ThingSdk.getEventBus().unregister(this)
        try {
            armedViewModel.getShowLoadingLiveData().removeObserver(showLoadingObserver!!)

            armedViewModel.getDeviceArmedStateLiveData().removeObserver(deviceArmedStateObserver!!)

            armedViewModel.getAlarmingLiveData().removeObserver(alarmingObserver!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These hold the exact instances registered in onViewAdded, since LiveData.removeObserver
     * needs the same object that was registered.
     */
    var showLoadingObserver: Observer<Boolean>? = null
    var deviceArmedStateObserver: Observer<DeviceArmedState>? = null
    var alarmingObserver: Observer<Boolean>? = null
    var tipObserver: Observer<AlarmMessage?>? = null


    /**
     * 启动 Alarming 页面
     */
    private fun startAlarmingIfAllowed() {
        // If the policy refuses, nothing is shown and the alarming LiveData value is left as it
        // is.
        if (!AlarmingPolicy.isAllowed(ThingSdk.getApplication())) {
            return
        }
        val builder = RouteBuilder(context, "securityAlarming")
        Router.open(builder)
    }
}
