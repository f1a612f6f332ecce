/*
 * Hosts one mini-app page in an activity. onCreate reads the page id, path and type from the
 * intent, applies the page's theme and orientation, inflates the layout, and places a
 * GZLInnerFragment carrying the built arguments into its container. The activity registers itself
 * with the page store, the mini-app page stack and the safe-size screen listeners. Device panels
 * also get a close-event observer, which onDestroy removes. Panel guides, policy agreements and
 * child certification arrive through callbacks: each is shown at once while the activity is
 * resumed, otherwise it is parked in a pending field and shown by onResume.
 */
package com.zenlanex.smart.gzlminiapp.core.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.ICacheActivityBundle
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppPanelCloseEvent
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppPanelCloseModel
import com.zenlanex.smart.gzlminiapp.core.utils.PageBean
import com.calverex.android.eventbus.ThingLiveBus
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.smart.panel.common.api.PanelCommonService
import com.calverex.smart.panel.common.api.PanelCommonService.PanelGuider
import com.calverex.smart.panel.common.api.PanelCommonService.PanelPolicyAuthorize
import com.calverex.smart.panel.common.api.PanelGuideSupport
import unnamed.DeviceCapabilities
import unnamed.LoadingOverlayManager
import unnamed.Logger
import unnamed.MiniAppPageStore
import unnamed.MiniAppSmartApi
import unnamed.MiniAppUtils
import unnamed.PageArgsBuilder
import unnamed.PanelAddOnBinding
import unnamed.PanelConfig
import unnamed.ServiceManager
import unnamed.StatusBarUtils
import unnamed.ThemeManager
import unnamed.ThemeUtils

open class GZLActivity : BaseActivity(), ICacheActivityBundle, ISafeSizeScreenOnChangeListener,
    PanelGuideSupport,
    PanelCommonService.AuthorizeCallback {

    /**
     * Resolved lazily on first use by class name and may be null, so every use goes through a safe
     * call and is skipped when the service is absent.
     */
    private val panelService: PanelCommonService? by lazy {
        ServiceManager.getInstance().getService(PanelCommonService::class.java.name)
            as PanelCommonService?
    }
    private val closeObserver: Observer<MiniAppPanelCloseModel> by lazy {
        // Any panel-close event finishes this page unless it is already finishing. Because it is
        // registered with observeForever, it stays attached until onDestroy removes it.
        Observer { if (!isFinishing) finish() }
    }
    private lateinit var binding: PanelAddOnBinding
    /**
     * Set only when closeObserver was registered, so onDestroy removes the observer just for
     * device panels.
     */
    private var panelObserverRegistered = false
    /**
     * Assigned in onCreate; getInnerFragment and getPageBeans throw if they are reached before
     * then.
     */
    open lateinit var fragment: GZLInnerFragment
    var pageId: String? = null
        private set
    private var pagePath: String? = null

    private var policyAuthorize: PanelPolicyAuthorize? = null
    private fun checkPanelGuideIfNeeded() {
        if (shouldCheckGuide()) {
            panelService?.requestPanelGuides(this@GZLActivity)
        }
    }

    /**
     * Subclasses may override this; by default only device panels request guides.
     */
    protected open fun shouldCheckGuide(): Boolean {
        return isDevicePanel()
    }

    // devType 3 marks a device panel
    private fun isDevicePanel(): Boolean {
        // A missing devType extra defaults to 1, so such pages are not treated as device panels.
        return intent.getIntExtra("devType", 1) == 3
    }

    private fun loadPageConfig() {
        // Keyed by the page path, so pagePath must be read first. With no mini app, no pages or no
        // matching entry, nothing is applied.
        val pageConfig = getMiniApp()?.appConfig?.pages?.get(MiniAppUtils.getPageKey(pagePath))
        pageConfig?.let {
            ThemeUtils.applyPage(this, it, getMiniAppId())
            applyPageOrientation(it.pageOrientation)
        }
    }

    /**
     * Hook that lets subclasses wrap or replace the inflated root before setContentView; the
     * default returns it unchanged.
     */
    open fun applyContentView(contentView: View): View {
        return contentView
    }

    override fun getInnerFragment(): GZLInnerFragment? = fragment

    override fun finish() {
        // Mirrors the push in onCreate, so the page stack drops this page before the activity
        // closes.
        getMiniApp()?.pageStack?.remove(this)
        super.finish()
    }

    /**
     * Always returns exactly one bean, describing the hosted fragment; a null page id becomes an
     * empty string.
     */
    override fun getPageBeans(): List<PageBean> {
        val list = ArrayList<PageBean>()
        list.add(
            PageBean(
                fragment.getPageId().orEmpty(),
                fragment.getPagePath(),
                fragment.getPageParams(),
                fragment.getPageState()
            )
        )
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageId = intent.getStringExtra("pageId")
        pagePath = intent.getStringExtra("pagePath")
        setPageType(intent.getStringExtra("pageType"))
        fragment = GZLInnerFragment()
        loadPageConfig()
        binding = PanelAddOnBinding.inflate(layoutInflater)
        val contentView = applyContentView(binding.root)
        setContentView(contentView)
        // When the overlay is enabled, the card's visibility is left to the overlay manager;
        // otherwise the card is shown directly.
        if (LoadingOverlayManager.getInstance().isEnabled()) {
            LoadingOverlayManager.getInstance()
                .bind(binding.headerBinding.root, binding.cardView, getMiniAppId(), getExtraId())
        } else {
            binding.cardView.visibility = View.VISIBLE;
        }

        val bundle = PageArgsBuilder.build(getMiniAppId(), getExtraId(), pageId, pagePath)
        bundle.putSerializable("pageConfig", getPageConfig())
        // Arguments must be set before the fragment is committed below.
        fragment.arguments = bundle

        registerKeyboardListener(binding.cardView)

        supportFragmentManager.beginTransaction().replace(R.id.P0, fragment)
            .commit()

        MiniAppPageStore.getInstance(getMiniAppId(), getExtraId()).bind(pageId, pagePath, this)

        // The flag is cleared after being read, so a later read of this intent does not repeat the
        // store removal.
        if ("closeOthers" == intent?.getStringExtra("closeOthers")) {
            intent.putExtra("closeOthers", "")
            MiniAppPageStore.getInstance(getMiniAppId(), getExtraId()).remove(this.hashCode())
        }
        onSetupExtras()

        getMiniApp()?.pageStack?.push(this)
        ThemeManager.getInstance().applyTheme(getMiniAppId(), getExtraId())
        DeviceCapabilities.addSafeSizeScreenListener(this@GZLActivity)
        StatusBarUtils.applyStatusBar(this, getStatusBarConfig())
        if (isDevicePanel()) {
            ThingLiveBus.of(MiniAppPanelCloseEvent::class.java).a()
                .observeForever(closeObserver)
            panelObserverRegistered = true
        }

        val miniAppId = getMiniAppId()
        val appBundleData = getMiniApp()?.bundleData
        if (miniAppId != null && appBundleData != null) {
            // The options key concatenates the mini-app id and extra id, e.g. "app1" and "dev9"
            // give "app1dev9".
            val bundle1 = PanelConfig.Options(miniAppId + getExtraId(), isDevicePanel())
            panelService?.attachPanelExtras(this, bundle1, appBundleData, R.id.D1)
        }
        // Runs last, after the panel extras are attached.
        checkPanelGuideIfNeeded()
    }

    open fun onSetupExtras() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reverses the onCreate registrations: page store, safe-size listener, close observer and
        // panel guides.
        MiniAppPageStore.getInstance(getMiniAppId(), getExtraId()).detach(this)
        DeviceCapabilities.removeSafeSizeScreenListener(this@GZLActivity)
        if (panelObserverRegistered) {
            ThingLiveBus.of(MiniAppPanelCloseEvent::class.java).a().removeObserver(closeObserver)
        }
        panelService?.releasePanelGuides(this@GZLActivity)
    }

    override fun getExtraArgs(): Bundle? {
        return null
    }

    override fun onNeedCheckGuide() {
        // Requires non-null device and product ids because of the !! operators. It does nothing
        // until a guide callback has stored policyAuthorize.
        policyAuthorize?.checkAuthorize(provideDeviceId()!!, provideProductId()!!, this)
    }

    override fun provideDeviceId(): String? {
        return getExtraId()
    }

    override fun provideProductId(): String? {
        return MiniAppSmartApi.getProductId(getExtraId(), null)
    }

    override fun onPanelPolicyAgreeAvailable(
        deviceId: String,
        pid: String,
        guide: PanelPolicyAuthorize
    ) {
        // The guide is acted on only while resumed; otherwise it is kept until onResume.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            // Kept so a later onNeedCheckGuide can call checkAuthorize on this guide.
            policyAuthorize = guide
            guide.showPolicyAgreement(this)
        } else {
            pendingPolicyAgree = guide
        }
    }

    override fun onPanelGuideAvailable(deviceId: String, pid: String, guide: PanelGuider) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            guide.showGuide(this)
        } else {
            // Only the latest guide is kept; a second guide that arrives before resume replaces
            // the first.
            panelGuider = guide
        }
    }

    override fun onPanelChildCertificationAvailable(
        deviceId: String,
        pid: String,
        guide: PanelPolicyAuthorize
    ) {

        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            policyAuthorize = guide
            guide.showChildCertification(this)
        } else {
            // Kept apart from pendingPolicyAgree, so a pending agreement and a pending
            // certification can both wait for resume.
            pendingGuideAuthorize = guide
        }

    }

    private var panelGuider: PanelGuider? = null
    private var pendingGuideAuthorize: PanelPolicyAuthorize? = null
    private var pendingPolicyAgree: PanelPolicyAuthorize? = null

    override fun onResume() {
        super.onResume()
        // Pending items are shown in a fixed order: agreement, then certification, then guide.
        // Each field is cleared before showing, so an item appears once. When both policy items
        // are pending, policyAuthorize ends up holding the certification.
        pendingPolicyAgree?.let {
            pendingPolicyAgree = null
            policyAuthorize = it
            it.showPolicyAgreement(this)
        }
        pendingGuideAuthorize?.let {
            pendingGuideAuthorize = null
            policyAuthorize = it
            it.showChildCertification(this)
        }
        panelGuider?.let {
            panelGuider = null
            it.showGuide(this)
        }
    }

    override fun onSafeSizeScreenChange(
        size: IntArray,
        size2: IntArray
    ) {
        Logger.log(
            "GZLWindowLayoutManager",
            "=onSafeSizeScreenChange="
        )
        // The size arrays are not read here; any change simply refreshes the theme for this mini
        // app and extra id.
        ThemeManager.getInstance().refreshTheme(getMiniAppId(), getExtraId())
    }
}
