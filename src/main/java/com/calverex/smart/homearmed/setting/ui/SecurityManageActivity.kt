/*
 * Builds a security settings screen whose rows open other pages through Router or the VAS setting
 * service. onCreate runs initView, initData, initListener and initObserver in that order, so the
 * dialog and the family service exist before anything uses them. Three view models push LiveData
 * back into the screen: errors become toasts, the monitoring state sets a label, and the medium
 * switch state sets the J0 SwitchButton. While the arm view model reports armed mode, the arm row
 * and the device-selection row show a warning dialog instead of opening their pages.
 */
package com.calverex.smart.homearmed.setting.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean
import com.calverex.security.arm.plugin.api.AbsSecurityArmAbilityUIService
import com.calverex.security.arm.plugin.api.callback.ISecurityArmedModeAbility
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.bean.DisarmedEvent
import com.calverex.security.base.bean.DisarmedEventBean
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.protect.business.R
import com.calverex.security.vas.setting.api.VasSettingService
import com.calverex.smart.android.base.mmkv.util.GlobalMMKVManager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homearmed.setting.bean.MonitorServiceStateBean
import com.calverex.smart.homearmed.setting.viewmodel.EmergencyViewModel
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.BaseActivity
import unnamed.FeatureCheck
import unnamed.GlobalLoadingDialog
import unnamed.Router
import unnamed.RouteBuilder
import unnamed.TipDialog
import unnamed.EventTracker
import unnamed.PushNotifyViewModel
import unnamed.SecurityViewModel
import unnamed.ToastUtil
import unnamed.ViewModelFactory

class SecurityManageActivity : BaseActivity(), View.OnClickListener, DisarmedEvent, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Each view model and service below is fetched from ViewModelFactory only on first use, which
     * first happens in initObserver or a click handler.
     */
    private val mEmergencyViewModel by lazy {
        ViewModelFactory.getViewModel(this, EmergencyViewModel::class.java)
    }

    private val mArmViewModel by lazy {
        ViewModelFactory.getViewModel(this, SecurityViewModel::class.java)
    }

    private val mSwitchViewModel by lazy {
        ViewModelFactory.getViewModel(this@SecurityManageActivity, PushNotifyViewModel::class.java)
    }

    private lateinit var absFamilyService: AbsFamilyService

    private lateinit var mMonitorDialog: TipDialog
    /**
     * Last state from onMonitorStateChanged; it stays 0 until a non-null state arrives and is
     * passed to the monitoring page.
     */
    private var mMonitorState = 0

    private val mVasSettingService by lazy {
        ViewModelFactory.getService(VasSettingService::class.java)
    }

    private val mAbsArmService by lazy {
        ViewModelFactory.getService(AbsSecurityArmAbilityUIService::class.java)
    }

    /**
     * Starts from the "mode_state" extra and is then overwritten by event-bus events in
     * onEventMainThread.
     */
    private var mModeState = 0

    /**
     * Stays false until the first onResume ends, so contacts are reloaded only when the screen
     * returns to the foreground, not on first display.
     */
    private var mIsLoadInstance = false

    fun getSecurityArmAbility(): AbsSecurityArmAbilityUIService {
        return this.mAbsArmService
    }

    fun getVasSettingService(): VasSettingService {
        return this.mVasSettingService
    }

    // Flips the switch on the server; the previous state is restored if the request fails.
    fun toggleSwitch() {
        // If the medium switch has no value yet, nothing is sent. For example, true sends false;
        // on failure true is posted back.
        val value = this.mSwitchViewModel.mediumSwitch.value
        value?.let {
            val value2 = !it
            this.mSwitchViewModel.setMediumSwitchState(this.absFamilyService.getCurrentHomeId(), value2, object : Business.ResultListener<Boolean> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                    // Posting the old value notifies the observer in initObserver, which sets the
                    // J0 SwitchButton back to the earlier state.
                    mSwitchViewModel.mediumSwitch.value = it
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                    mSwitchViewModel.mediumSwitch.value = value2
                }
            })
        }
    }

    private fun initData() {
        // A missing intent, missing extras or missing key all give 0.
        this.mModeState =
            intent?.extras?.getInt("mode_state") ?: 0
        // Registration here is paired with unregister in onDestroy; onEventMainThread receives the
        // events.
        ThingSdk.getEventBus().register(this)
        // Must be set before initObserver, which reads the current home id from this service.
        this.absFamilyService = ViewModelFactory.getService(AbsFamilyService::class.java)
    }

    private fun initView() {
        // The layout must be set before any findViewById call in this class.
        setContentView(R.layout.T)
        val toolBar = this?.findViewById(R.id.t1) as ActivityToolBar
        toolBar.setCenterTitle(getString(R.string.Y))
        toolBar.setCenterTitleColor(ContextCompat.getColor(this, R.color.l))
        toolBar.setLeftImageOnClickListener { view -> onBackPressed() }
        // Created here because initListener attaches a listener to it and a lateinit read before
        // this line would throw.
        this.mMonitorDialog = TipDialog(this)
        // The row with id i1 is shown only when geofencing is enabled; when it is gone it cannot
        // be clicked, so its onClick branch is never reached.
        if (FeatureCheck.isGeofenceEnabled(this)) {
            (this!!.findViewById(R.id.i1) as RelativeLayout).setVisibility(View.VISIBLE)
        } else {
            (this!!.findViewById(R.id.i1) as RelativeLayout).setVisibility(View.GONE)
        }
        (this?.findViewById(R.id.n) as SwitchButton).setChecked(GlobalMMKVManager.getMMKVManager().getBoolean("home_favorite_switch", true))
        (this?.findViewById(R.id.n) as SwitchButton).setOnCheckedChangeListener { compoundButton, z -> GlobalMMKVManager.getMMKVManager().putBoolean("home_favorite_switch", z) }
    }

    private fun initListener() {
        (this?.findViewById(R.id.r1) as RelativeLayout).setOnClickListener(this)
        (this?.findViewById(R.id.o1) as RelativeLayout).setOnClickListener(this)
        (this?.findViewById(R.id.p1) as RelativeLayout).setOnClickListener(this)
        (this?.findViewById(R.id.n1) as RelativeLayout).setOnClickListener(this)
        (this?.findViewById(R.id.k1) as RelativeLayout).setOnClickListener(this)
        (this?.findViewById(R.id.l1) as RelativeLayout).setOnClickListener(this)
        (this?.findViewById(R.id.m1) as RelativeLayout).setOnClickListener(this)
        (this?.findViewById(R.id.u1) as RelativeLayout).setOnClickListener(this)
        (this?.findViewById(R.id.j1) as RelativeLayout).setOnClickListener(this)
        // The activity is also the dialog's confirm listener, so a confirm press goes through
        // onClick below.
        this.mMonitorDialog.setConfirmListener(this)
        (this?.findViewById(R.id.i1) as RelativeLayout).setOnClickListener(this)
        (this?.findViewById(R.id.s1) as RelativeLayout).setOnClickListener(this)
        (this?.findViewById(R.id.J0) as SwitchButton).setOnClickListener(this)
    }

    private fun initObserver() {
        // Error messages from the emergency view model become toasts and close the global loading
        // dialog.
        this.mEmergencyViewModel.messageEvent.observe(this) { str ->
            onSettingError(str)
        }
        // Any emission opens the VAS settings page; the string itself is ignored.
        this.mEmergencyViewModel.messageLiveData.observe(this) { str ->
            onVasSettingRefresh(str)
        }
        this.mArmViewModel.message.observe(this) { str ->
            onArmError(str)
        }
        this.mArmViewModel.serviceState().observe(this) { state ->
            onMonitorStateChanged(state)
        }
        this.mSwitchViewModel.mediumSwitch.observe(this) { bool ->
            updateSwitchChecked(bool)
        }
        // Requests the medium switch state for the current home; the answer reaches the switch
        // through the observer just above.
        this.mSwitchViewModel.getMediumState(this.absFamilyService.getCurrentHomeId())
    }

    /**
     * A null state changes nothing. Otherwise the state is stored first; 0, 1 and 2 each select a
     * label string, and any other value leaves the label text unchanged.
     */
    private fun onMonitorStateChanged(serviceState: MonitorServiceStateBean?) {
        if (serviceState != null) {
            this.mMonitorState = serviceState.state
            val state = serviceState.state
            if (state != 0) {
                if (state == 1) {
                    (this?.findViewById(R.id.q1) as TextView).setText(getString(R.string.X))
                } else if (state == 2) {
                    (this?.findViewById(R.id.q1) as TextView).setText(getString(R.string.P))
                }
            } else {
                (this?.findViewById(R.id.q1) as TextView).setText(getString(R.string.O))
            }
        }
    }

    /**
     * onSettingError and onArmError both show the message and close the global loading dialog.
     */
    private fun onSettingError(error: String?) {
        ToastUtil.showToast(this@SecurityManageActivity, error)
        GlobalLoadingDialog.dismissLoading()
    }

    private fun onArmError(error: String?) {
        ToastUtil.showToast(this@SecurityManageActivity, error)
        GlobalLoadingDialog.dismissLoading()
    }

    private fun onVasSettingRefresh(str: String?) {
        this.mVasSettingService.openSettings(this@SecurityManageActivity)
    }

    /**
     * Event code 10000 is ignored; any other code replaces mModeState.
     */
    override fun onEventMainThread(disarmedEventBean: DisarmedEventBean) {
        if (disarmedEventBean.getEvent() != 10000) {
            this.mModeState = disarmedEventBean.getEvent()
        }
    }

    /**
     * Each row id maps to one action; ids with no branch do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.J0 -> {
                toggleSwitch()
            }

            R.id.r1 -> {
                Router.open(Router.createRoute(this, "securityNotifySetting"))
            }

            R.id.j1 -> {
                Router.open(Router.createRoute(this, "homeSetting"))
            }

            R.id.u1 -> {
                Router.open(Router.createRoute(this, "securityChangeCodePre"))
            }

            R.id.o1 -> {
                EventTracker.getInstance().trackEvent("thing_hDf7kxZTnG4H7E8JPDK4V77lQVzXypLY")
                onArmClick()
            }

            R.id.p1 -> {
                EventTracker.getInstance().trackEvent("87738d3010ded155274f5b70f4e777f1")
                // The first also fills the bundle with the stored monitoring state, and the second
                // opens the "monitoring" route with it.
                Bundle().also { args ->
                    args.putInt(
                        "MONITOR_SERVICE_TYPE",
                        mMonitorState
                    )
                }.also { intent ->
                    Router.open(
                        Router.createRouteWithBundle(
                            this,
                            "monitoring",
                            intent
                        )
                    )
                }
            }

            R.id.n1 -> {
                EventTracker.getInstance().trackEvent("thing_j1vjPn65wbdnqlaCPXbye3A7oF2gCisX")
                Router.open(Router.createRoute(this, "securityRecordingEvent"))
            }

            R.id.k1 -> {
                Router.open(Router.createRoute(this, "armReminder"))
            }

            R.id.l1 -> {
                this.mVasSettingService.openSettings(this)
            }

            R.id.m1 -> {
                EventTracker.getInstance().trackEvent("thing_zbgjvqOzJCIYZRUo0XT5rkl7TVTiHMrH")
                this.mVasSettingService.openEmergency(this)
            }

            R.id.i1 -> {
                EventTracker.getInstance().trackEvent("thing_SoJrb7Rln9Lh6AMKxDZwYmVF1BAMiFya")
                // The bundle carries the current home id and "geofenceDetail" as the next hop, and
                // the "geofencePermission" route is opened with it.
                Bundle().also { extras ->
                    extras.putLong("location_id", absFamilyService.getCurrentHomeId())
                }.also({ extras ->
                    extras.putString(
                        "next_hop",
                        "geofenceDetail"
                    )
                }).also { extras ->
                    Router.open(
                        Router.createRouteWithBundle(
                            this,
                            "geofencePermission",
                            extras
                        )
                    )
                }
            }

            R.id.s1 -> {
                openDeviceSelection()
            }
        }
    }

    /**
     * In armed mode the warning dialog with string C is shown and the device-selection route is
     * not opened.
     */
    fun openDeviceSelection() {
        if (mArmViewModel.isArmedMode()) {
            showWarningDialog(R.string.C)
            return
        }
        Router.open(
            RouteBuilder(
                this,
                "rule_device_selection"
            )
        )
    }

    /**
     * Shows a confirm-and-cancel dialog whose message comes from descId; cancel only returns true,
     * while confirm opens the "thing_homearmed" route, and the created dialog is returned to the
     * caller.
     */
    fun showWarningDialog(@StringRes descId: Int): Dialog {
        val dialog = FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            this.getString(R.string.E),
            this.getString(descId),
            this.getString(R.string.N),
            this.getString(R.string.b),
            true,
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(baseDialog: Any?): Boolean {
                    return true
                }

                override fun onConfirm(baseDialog: Any?): Boolean {
                    Router.open(Router.createRoute(this@SecurityManageActivity, "thing_homearmed"))
                    return true
                }
            })
        return dialog
    }

    /**
     * Same armed-mode check as openDeviceSelection but with string D; when not armed, the
     * armed-mode setting opens with a listener that overrides nothing.
     */
    private fun onArmClick() {
        if (mArmViewModel.isArmedMode()) {
            showWarningDialog(R.string.D)
        } else {
            getSecurityArmAbility().openArmedModeSetting(this, object : ISecurityArmedModeAbility {})
        }
    }

    /**
     * Called by the medium switch observer. The value is force-unwrapped, so this relies on
     * mediumSwitch never posting null.
     */
    private fun updateSwitchChecked(z: Boolean?) {
        (this?.findViewById(R.id.J0) as SwitchButton).setChecked(z!!)
    }

    @Deprecated("no used ")
    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // Only the child view O0 is handled. A missing service state, or any state other than 2,
        // opens the contact editor; state 2 shows the monitor dialog instead.
        if (view?.id == R.id.O0) {
            val serviceState = mArmViewModel.serviceState().value
            if (serviceState == null || serviceState.state != 2) {
                val extras = Bundle()
                extras.putBoolean("EMERGENVY_FROM_LOCAL", false)
                val contactBeans = mEmergencyViewModel.contactsLiveData.value
                // The contact at adapter position i is read from the loaded contacts; if no list
                // is loaded, contactBean is null.
                val contactBean: EmergencyContactBean? = contactBeans?.get(i)
                extras.putString(
                    "EMERGENVY_CONTACT_BEAN",
                    JSON.toJSONString(contactBean)
                )
                // The contact goes to the "emergencyAdd" page as a fastjson string, with request
                // code 200 for the result.
                Router.open(Router.createRouteForResult(this, "emergencyAdd", extras, 200))
                return
            }
            // Text type 1 is applied before show so the dialog opens with that text.
            this.mMonitorDialog.applyTextType(1)
            this.mMonitorDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: initView sets the layout and dialog, initData sets the family service,
        // initListener uses the dialog, and initObserver uses the family service.
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initListener()
        initObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the event bus from delivering events to a destroyed activity.
        ThingSdk.getEventBus().unregister(this)
    }

    /**
     * Returns the fixed text "javaClass" rather than the runtime class name.
     */
    override fun getPageName(): String {
        return "javaClass"
    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume after onCreate; every later resume reloads emergency
        // contacts for the current home.
        if (this.mIsLoadInstance) {
            this.mEmergencyViewModel.loadEmergencyContacts(this.absFamilyService.getCurrentHomeId())
        }
        this.mIsLoadInstance = true
    }

    companion object
}
