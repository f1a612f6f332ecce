/*
 * Shows the settings page of a hosting or professional monitoring service and lets the user open
 * each setting, turn hosting on or off and read the protocol and privacy pages. onCreate looks up
 * the data source and sets the toolbar, then initView binds the header, the hosting switch and the
 * rows listed in the skill configuration for the current service code and config name. Each
 * onResume attaches observers to the view model and calls refresh, and the results fill in the row
 * value texts through updateHostingStatusView and bindStep. The methods share viewCache for view
 * lookups. bindStep also sets selectedStep, which the security code click handlers read when
 * deciding whether to verify the account first.
 */
package com.calverex.security.vas.setting.hosting.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.setting.alarm_platform.bean.McSettingValueBean
import com.calverex.security.vas.setting.hosting.camera.bean.HostingServiceBean
import com.calverex.security.vas.setting.verify.AccountVerifyActivity
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.BundleUtils
import unnamed.HostingViewModel
import unnamed.GlobalLoadingDialog as LoadingDialog
import unnamed.Router
import unnamed.ServiceBaseActivity
import unnamed.ServiceManager
import unnamed.SkillConfigHolder
import unnamed.SkillNavigator
import unnamed.StatusBarUtils
import unnamed.ToastHelper
import unnamed.ToastUtils

class HostingSettingActivity : ServiceBaseActivity() {

    /**
     * Fixed value put under the "mode" key of every bundle sent to AccountVerifyActivity from the
     * security code handlers.
     */
    private val mode = 1
    /**
     * Views that findViewCached has already found, keyed by id; a lookup that returns null is not
     * stored, so that id is searched again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private val viewModel by viewModels<HostingViewModel>()
    /**
     * Setting step whose servicesField is SecurityCodeWord, taken from the latest loaded settings;
     * it stays null until such a step arrives, and while null both security code handlers skip
     * account verification.
     */
    private var selectedStep: McSettingValueBean.StepBean? = null


    override fun getPageName(): String {
        return HostingSettingActivity::class.java.simpleName
    }

    /**
     * Assigned in onCreate before initView runs; the security code handlers read the home id from
     * it when building the verify bundle.
     */
    private lateinit var mAbsFamilyService: VasDataSourceService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.h)
        mAbsFamilyService = ServiceManager.getInstance().findService(VasDataSourceService::class.java.name) as VasDataSourceService
        // The toolbar is fetched through the cache, so the second call reuses the first lookup.
        findViewCached<ActivityToolBar>(R.id.z1)!!.setCenterTitle(getString(R.string.o1))
        findViewCached<ActivityToolBar>(R.id.z1)!!.setLeftImageOnClickListener { onBackPressed() }
        // Rows get their titles and click handlers once here; their value texts are set later by
        // the observers attached in onResume.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Observers are attached before refresh is called, and this happens on every resume, not
        // only the first.
        observeViewModel()
        viewModel.refresh()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

    // Request type used when loading the setting values of the current service
    private fun getServiceRequestType(): Int {
        // Maps the service code to the request type passed to getSettingValues, e.g.
        // HOME_HOSTING_SERVICE gives 10; any code not listed gives 0.
        return when (getServiceCode()) {
            "PROFESSIONAL_MONITORING_NL_SERVICE" -> 2
            "PROFESSIONAL_MONITORING_SIA_SERVICE" -> 4
            "HOME_HOSTING_SERVICE" -> 10
            else -> 0
        }
    }

    private fun observeViewModel() {
        // Hosting usage data sets the value text of the camera hosting row; an error with a null
        // message shows no toast.
        viewModel.getHostingServiceData().observe(this) { res ->
            res.handle(
                onError = { _, msg ->
                    msg?.let { ToastUtils.showShort(this, it) }
                },
                onSuccess = { data ->
                    updateHostingStatusView(data!!)
                }
            )
        }

        // The loading dialog is shown on onLoading and hidden on either outcome; on success each
        // returned step goes to bindStep, and a null result or null step list binds nothing.
        viewModel.getSettingValues(getServiceRequestType()).observe(this) { result ->
            result.handle(
                onError = { _, errorMsg ->
                    LoadingDialog.hide()
                    errorMsg?.let { ToastUtils.showShort(this, it) }
                },
                onLoading = {
                    LoadingDialog.show(this)
                },
                onSuccess = { data ->
                    LoadingDialog.hide()
                    data?.step?.forEach { bindStep(it) }
                }
            )
        }
    }

    private fun updateHostingStatusView(data: HostingServiceBean) {
        // If any camera or sensor is in use, e.g. cameraUsed 1 and sensorUsed 0, the row value is
        // cleared; only when both are 0 does it show the s1 text.
        if (data.cameraUsed + data.sensorUsed > 0) {
            findViewCached<View>(R.id.l2)!!.findViewById<TextView>(R.id.V2).text = ""
        } else {
            findViewCached<View>(R.id.l2)!!.findViewById<TextView>(R.id.V2).text = getString(R.string.s1)
        }
    }

    /**
     * Fills a row built from the shared item layout: c3 takes the title, V2 the value, the T arrow
     * is made visible, the background is set, and a tap anywhere on the row calls onClick.
     */
    private fun bindClickableItem(
        view: View,
        title: String,
        value: CharSequence,
        onClick: () -> Unit
    ) {
        view.apply {
            findViewById<TextView>(R.id.c3).text = title
            findViewById<TextView>(R.id.V2).text = value
            findViewById<ImageView>(R.id.T).visibility = View.VISIBLE
            setOnClickListener { onClick() }
            setBackgroundColor(
                ContextCompat.getColor(
                    this@HostingSettingActivity,
                    R.color.m
                ))
        }
    }

    private fun updateHostingSwitch(isChecked: Boolean) {
        // On error the switch is set to isChecked with setCheckedNoEvent, so its listener does not
        // fire; on success the toast appears only when isChecked is true.
        viewModel.setHostingEnabled(isChecked).observe(this) { result ->
            result.handle(
                onError = { _, msg ->
                    LoadingDialog.hide()
                    findViewCached<SwitchButton>(R.id.u1)!!.setCheckedNoEvent(isChecked)
                    msg?.let { ToastUtils.showShort(this, it) }
                },
                onLoading = { LoadingDialog.show(this) },
                onSuccess = {
                    LoadingDialog.hide()
                    if (isChecked) {
                        ToastHelper.showToast(this, getString(R.string.J))
                    }
                }
            )
        }
    }

    private fun bindStep(step: McSettingValueBean.StepBean) {
        // Picks the row for a step by its servicesField and writes step.value into that row's V2
        // text; an unknown field gives null and nothing is written.
        when (step.servicesField) {
            "SecurityCodeWord" -> {
                // Kept for the alarm_password and security_code handlers, which check its isEdited
                // flag.
                selectedStep = step
                findViewCached<View>(R.id.n2)
            }

            "Siteinfo" -> {
                findViewCached<View>(R.id.q2)
            }

            "EmergencyContact" -> {
                findViewCached<View>(R.id.g2)
            }
            "CameraEventBind" -> {

                // isEdited decides both visibility and binding: an edited step shows the camera
                // bind row and writes its value, one that is not edited hides the row and writes
                // nothing.
                if (step.isEdited) {
                    findViewCached<View>(R.id.L1)!!.visibility = View.VISIBLE
                    findViewCached<View>(R.id.L1)
                } else {
                    findViewCached<View>(R.id.L1)!!.visibility = View.GONE
                    null
                }

            }
            else -> null
        }?.findViewById<TextView>(R.id.V2)?.text = step.value
    }

    private fun initView() {
        // Header row: background colour, title text and title colour are set directly, not through
        // bindClickableItem.
        findViewCached<View>(R.id.v1)!!.apply {
            (this as RelativeLayout).setBackgroundColor(
                ContextCompat.getColor(
                    this@HostingSettingActivity,
                    R.color.m
                )
            )
            val titleView = findViewById<TextView>(R.id.c3)
            titleView.text = getString(R.string.l1)
            titleView.setTextColor(
                ContextCompat.getColor(
                    this@HostingSettingActivity,
                    R.color.o
                )
            )
        }

        // The switch follows the enabled state without firing its listener; a null value shows as
        // off.
        viewModel.getHostingEnabled().observe(this) { enabled ->
            findViewCached<SwitchButton>(R.id.u1)!!.setCheckedNoEvent(enabled == true)
        }

        // While hosting is enabled, a tap first asks for confirmation and a cancel puts the switch
        // back on; otherwise updateHostingSwitch runs at once. Both paths pass the current enabled
        // value read from the view model.
        findViewCached<View>(R.id.s3)!!.setOnClickListener {
            if (viewModel.getHostingEnabled().value == true) {
                FamilyDialogUtils.p(
                    this,
                    getString(R.string.G),
                    getString(R.string.I),
                    getString(R.string.H),
                    getString(R.string.Q2),
                    false,
                    object : BooleanConfirmAndCancelListener {
                        override fun onConfirm(bean: Any?): Boolean {
                            updateHostingSwitch(viewModel.getHostingEnabled().value == true)
                            return true
                        }

                        override fun onCancel(bean: Any?): Boolean {
                            findViewCached<SwitchButton>(R.id.u1)!!.setCheckedNoEvent(true)
                            return true
                        }
                    })
            } else {
                updateHostingSwitch(viewModel.getHostingEnabled().value == true)
            }
        }

        // Rows below get titles and handlers only when the skill configuration has an entry for
        // this service code and a config whose name equals getConfigName(); otherwise initView
        // returns here.
        val config = SkillConfigHolder.getSkillConfigs()[getServiceCode()] ?: return
        val configItem = config.firstOrNull {
            it.configName == getConfigName()
        } ?: return
        // Each sub configuration binds one row; one with a null name is skipped and names not
        // matched below are ignored.
        configItem.subConfigurations.forEach { bean ->
            when (bean.configName ?: return@forEach) {
                "host_service_account" -> {
                    // A ViewStub can be inflated only once, because inflating removes it from the
                    // layout; the inflated view it returns is the one bound.
                    val stubView = (findViewCached<View>(R.id.s1) as ViewStub).inflate()
                    bindClickableItem(
                        stubView,
                        getString(R.string.q0),
                        "",
                    ) {
                        SkillNavigator.navigate(this, bean)
                    }
                }

                "hs_other_settings" -> {
                    val stubView = (findViewCached<View>(R.id.q1) as ViewStub).inflate()
                    bindClickableItem(
                        stubView,
                        getString(R.string.r0),
                        "",
                    ) {
                        SkillNavigator.navigate(this, bean)
                    }
                }

                "hs_remarks" -> {
                    val view = findViewCached<View>(R.id.M2)
                    bindClickableItem(
                        view!!,
                        getString(R.string.s0),
                        "",
                    ) {
                        SkillNavigator.navigate(this, bean)
                    }
                }

                "hosting_service_location" ,"nl_mc_location"-> {
                    val view = findViewCached<View>(R.id.q2)
                    bindClickableItem(view!!, getString(R.string.h0), "") {
                        SkillNavigator.navigateToRouter(
                            this,
                            bean.router,
                            JSONObject().apply {
                                put("location_type", if (getServiceCode() == "PROFESSIONAL_MONITORING_NL_SERVICE") 2 else 1)
                            },
                            SkillConfigHolder.getH5RouterMap()[bean.h5RouterKey],
                            null,
                            bean.configName
                        )
                    }
                }

                "emergency" -> {
                    val view = findViewCached<View>(R.id.g2)
                    bindClickableItem(view!!, getString(R.string.n), "") {
                        SkillNavigator.navigate(this, bean)
                    }
                }

                "hosting_service_protocol" ,"nl_mc_protocol","sia_service_protocol"-> {
                    val view = findViewCached<View>(R.id.H2)
                    bindClickableItem(view!!, getString(R.string.i0), "") {
                        // The protocol URL is fetched on each tap; for the NL monitoring service
                        // it goes to a named router under service_url, for any other service it
                        // opens as a web page with a title and Login set to false.
                        viewModel.getProtocolUrl(getServiceCode()).observe(this) { result ->
                            result.handle(
                                onError = { _, errorMsg ->
                                    LoadingDialog.hide()
                                    ToastUtils.showLong(this, errorMsg)
                                },
                                onLoading = { LoadingDialog.show(this) },
                                onSuccess = { it ->
                                    LoadingDialog.hide()
                                      when (getServiceCode()) {
                                        "PROFESSIONAL_MONITORING_NL_SERVICE" -> {
                                            Router.navigate(
                                                Router.createRequest(
                                                    this,
                                                    "AlarmPlatformServiceProtocolRouter",
                                                    BundleUtils.bundleOf("service_url" to it)
                                                )
                                            )
                                        }
                                        else -> {
                                            Router.openUrl(
                                                this, it, BundleUtils.bundleOf(
                                                    "Title" to getString(R.string.O2),
                                                    "Login" to false
                                                )
                                            )
                                        }
                                    }

                                }
                            )
                        }
                    }
                }

                "hosting_service_privacy" -> {
                    // Privacy row: the URL is fetched on each tap like the protocol row, and
                    // always opens as a web page titled with the row's own string.
                    val stubView = (findViewCached<View>(R.id.r1) as ViewStub).inflate()
                    bindClickableItem(stubView, getString(R.string.M2), "") {
                        viewModel.getPrivacyUrl(getServiceCode()).observe(this) {result ->
                            result.handle(
                                onError = { _, errorMsg ->
                                    LoadingDialog.hide()
                                    ToastUtils.showLong(this, errorMsg)
                                },
                                onLoading = { LoadingDialog.show(this) },
                                onSuccess = {
                                    LoadingDialog.hide()
                                    Router.openUrl(
                                        this, it, BundleUtils.bundleOf(
                                            "Title" to getString(R.string.M2),
                                            "Login" to false
                                        )
                                    )
                                }
                            )
                        }
                    }
                }

                "camera_sensor_bind" -> {
                    val view = findViewCached<View>(R.id.L1)
                    bindClickableItem(
                        view!!,
                        getString(R.string.e0),
                        "",
                    ) {
                        SkillNavigator.navigate(this, bean)
                    }
                }

                "camera_hosting" -> {
                    val view = findViewCached<View>(R.id.l2)
                    bindClickableItem(view!!, getString(R.string.m0), "") {
                        SkillNavigator.navigate(this, bean)
                    }
                }

                "alarm_password" -> {
                    val view = findViewCached<View>(R.id.n2)
                    bindClickableItem(view!!, getString(R.string.O1), "") {
                        // An already set code is changed only after the account has been verified
                        if (selectedStep != null && selectedStep?.isEdited == true) {
                            // Edited code: the verify page gets the email as username when one is
                            // set, else the formatted mobile; a user with neither opens nothing,
                            // and a null user ends the handler without action.
                            val bundle = Bundle()
                            bundle.putInt("mode", mode)
                            bundle.putInt("changePswType", 1)
                            bundle.putString("title", this@HostingSettingActivity.getString(R.string.V2))
                            bundle.putLong("location_id", mAbsFamilyService.getHomeId())
                            val user = ThingHomeSdk.getUserInstance().user
                            user ?: return@bindClickableItem
                            if (!TextUtils.isEmpty(user.email)) {
                                bundle.putString("username", user.email)
                                bundle.putString("countryCode", user.phoneCode)
                                bundle.putBoolean("isPhoneType", false)
                                startActivity(AccountVerifyActivity.createIntent(this, bundle))
                            } else if (!TextUtils.isEmpty(user.mobile)) {
                                bundle.putString("username", StatusBarUtils.formatMobile(user.mobile))
                                bundle.putString("countryCode", user.phoneCode)
                                bundle.putBoolean("isPhoneType", true)
                                startActivity(AccountVerifyActivity.createIntent(this, bundle))
                            }
                        } else {
                            // Not yet edited: the config's router opens directly with
                            // changePswType 1 and no verify step.
                            val bundle = Bundle()
                            bundle.putInt("changePswType", 1)
                            Router.navigate(Router.createRequest(this, bean.router, bundle))
                        }
                    }
                }

                "security_code" -> {
                    val view = findViewCached<View>(R.id.n2)
                    bindClickableItem(view!!, getString(R.string.O1), "") {
                        // The security_code condition value, or null when the config has no such
                        // condition; it goes to the verify bundle or the router argument.
                        val length =
                            bean.conditions.firstOrNull { it.key == "security_code" }?.value
                        // Same choice as alarm_password: email first, then mobile, with
                        // changePswType 2 and the location id from the data source.
                        if (selectedStep != null && selectedStep?.isEdited == true) {
                            val bundle = Bundle()
                            val user = ThingHomeSdk.getUserInstance().user
                            user ?: return@bindClickableItem
                            bundle.apply {
                                putInt("changePswType", 2)
                                putString("title", this@HostingSettingActivity.getString(R.string.V2))
                                putLong("location_id", mAbsFamilyService.getHomeId())
                                putString("length", length)
                            }
                            if (!TextUtils.isEmpty(user.email)) {
                                bundle.putString("username", user.email)
                                bundle.putString("countryCode", user.phoneCode)
                                bundle.putInt("mode", mode)
                                bundle.putBoolean("isPhoneType", false)
                                startActivity(AccountVerifyActivity.createIntent(this, bundle))
                            } else if (!TextUtils.isEmpty(user.mobile)) {
                                bundle.putString("username", StatusBarUtils.formatMobile(user.mobile))
                                bundle.putString("countryCode", user.phoneCode)
                                bundle.putInt("mode", mode)
                                bundle.putBoolean("isPhoneType", true)
                                bundle.putInt("changePswType", 2)
                                startActivity(AccountVerifyActivity.createIntent(this, bundle))
                            }
                        } else {
                            // Not yet edited: the router receives length in a JSON argument, with
                            // no H5 route and no extra bundle.
                            SkillNavigator.navigateToRouter(
                                this,
                                bean.router,
                                JSONObject().apply { put("length", length) },
                                null,
                                null,
                                bean.configName
                            )
                        }
                    }
                }
            }

        }
    }

    companion object
}
