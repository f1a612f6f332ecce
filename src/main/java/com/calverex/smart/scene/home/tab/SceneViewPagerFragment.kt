/*
 * Hosts the scene home screen: a toolbar (avatar or home name, scene log badge, add button,
 * optional AI assistant entry) above a pager of scene tabs. onCreateView inflates the binding,
 * picks up the delegate views from their stubs, applies themes and loads the avatar. onViewCreated
 * registers with the event bus and the family service, asks the view model to initialise, and
 * starts lifecycle-bound collectors that feed view-model flows into tab selection, toolbar header,
 * guide and badge updates. onTabEnter and onTabLeave track visibility, which together with resume
 * state and hasShownGuide decides when the guide mask and the ad dialog may appear. Both
 * registrations made in onViewCreated are undone in onDestroyView.
 */
package com.calverex.smart.scene.home.tab

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.facebook.common.util.UriUtil
import com.facebook.drawee.generic.RoundingParams
import com.calverex.smart.activitypush.api.AbsActivityAdPushService
import com.calverex.smart.advertisement.api.AbsAdvertisementService
import com.calverex.smart.advertisement.api.view.IADDialog
import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver
import com.calverex.smart.homepage.AbsHomeHubService
import com.calverex.smart.homepage.mask.GuideMaskLayer
import com.calverex.smart.homepage.mask.GuideView
import com.calverex.smart.homepage.mask.Priority
import com.calverex.smart.homepage.mask.api.MaskContract
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.scene.business.eventbus.FilterCompleteModel
import com.calverex.smart.scene.business.eventbus.IFilterCompleteEvent
import com.calverex.smart.scene.business.eventbus.ToolBarHeadEvent
import com.calverex.smart.scene.business.eventbus.ToolBarHeadModel
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.exposure.SceneListExposureLifecycleObserver
import com.calverex.smart.scene.home.widget.guidewindow.GuideLayerDialog
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneToolBarContainer
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.ext.GuideBanner
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import com.calverex.smart.uibizcomponents.home.nav.api.IThingSceneNav
import com.calverex.smart.uibizcomponents.scenesTab.IThingSceneScenesTab
import com.calverex.stencil.event.PersonalInfoEvent

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import unnamed.AdPushScene
import unnamed.AnalyticsTracker
import unnamed.AppContainer
import unnamed.AppLauncher
import unnamed.ComponentStyleResolver
import unnamed.DebugFormatter
import unnamed.FeatureFlags
import unnamed.HomeManagementSwitch
import unnamed.HomeThemeHelper
import unnamed.NavPreDrawListener
import unnamed.PersonalInfoModel
import unnamed.RelationUtils
import unnamed.RouterHub
import unnamed.SceneDefaultTheme
import unnamed.SceneNavStyle
import unnamed.SceneSkinBarColor
import unnamed.SceneViewPagerBinding
import unnamed.ScreenHelper
import unnamed.ServiceLocator
import unnamed.SceneUiHelper
import unnamed.isToolBarHeadHidden

/**
 * Acts as the guide-mask view (activity, context, fragment, anchorViewMap) and receives three
 * event-bus callbacks, which only arrive between registration in onViewCreated and unregistration
 * in onDestroyView.
 */
@AndroidEntryPoint
class SceneViewPagerFragment : Hilt_SceneViewPagerFragment(), MaskContract.View<MaskContract.Presenter>,
    PersonalInfoEvent, ToolBarHeadEvent, IFilterCompleteEvent {
    /**
     * Assigned in onCreateView; every method that touches the toolbar or pager assumes it has run,
     * and reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: SceneViewPagerBinding
    internal val viewModel by viewModels<SceneHomeViewModel>()
    /**
     * Looked up on first use only; when no service is registered it stays null and the default
     * avatar falls back to a plain resource URI.
     */
    private val drawableService: AbsDynamicDrawableService? by lazy {
        ServiceLocator.findServiceByInterface<AbsDynamicDrawableService>(AbsDynamicDrawableService::class.java.name)
    }
    /**
     * Resolved while the fragment is constructed by casting the plug result; only currentTabTypes
     * reads it, and only when the pager has no ScenePagerAdapter.
     */
    private val sceneTabContainer: ISceneTabContainer =
        AppContainer.mPlugSceneHomeApi.sceneTabContainer.result as ISceneTabContainer

    /**
     * Set only when the tab stub's delegate is a View; applyThemes reads it unconditionally.
     */
    private lateinit var delegateSceneTabV: View
    private lateinit var delegateSceneNavV: View
    /**
     * Set when the nav delegate is non-null; applyThemes, refreshThemeBackground and bindHomeName
     * dereference it.
     */
    private lateinit var delegateSceneNavI: IThingSceneNav
    /**
     * Nullable, so hideMoreIcon quietly does nothing when the tab stub had no delegate.
     */
    internal var sceneTabsDelegate: IThingSceneScenesTab? = null

    /**
     * Built on the first non-empty banner list and then reused; while it is showing, canShowAd
     * returns false.
     */
    private var guideLayerDialog: GuideLayerDialog? = null
    /**
     * Started on tab enter and stopped on tab leave; both calls are skipped while it is null.
     */
    internal var exposureObserver: SceneListExposureLifecycleObserver? = null
    /**
     * True between onTabEnter and onTabLeave; both isExposable and canShowAd require it.
     */
    private var isTabVisible = false
    /**
     * Set once the guide has been shown or dismissed; until then canShowAd is false, so no ad
     * dialog can appear before the guide path has run.
     */
    private var hasShownGuide = false

    /**
     * Registered in onViewCreated. noHome true swaps the avatar for the home-name view; otherwise
     * the avatar is shown with the account URL or, when that is null or empty, the default icon.
     */
    private val familyObserver = OnFamilyUpdateToolBarObserver { noHome: Boolean ->
        val toolbar = binding.toolbar
        if (noHome) {
            toolbar.ivUserAvatar.visibility = View.GONE
            toolbar.navHomeName.visibility = View.VISIBLE
        } else {
            toolbar.ivUserAvatar.visibility = View.VISIBLE
            toolbar.navHomeName.visibility = View.GONE
            val avatarUrl = RelationUtils.avatarUrl()
            if (avatarUrl.isNullOrEmpty()) {
                val defaultIconId = BusinessR.drawable.personal_user_icon_default
                // Fallback chain: a dynamic drawable URI from the service, else the bundled
                // resource URI.
                toolbar.ivUserAvatar.setImageURI(drawableService?.getDrawableUri(defaultIconId) ?: UriUtil.getUriForResourceId(defaultIconId))
            } else {
                toolbar.ivUserAvatar.setImageURI(avatarUrl)
            }
        }
    }

    // advertisement
    private var advertisementService: AbsAdvertisementService? = null
    /**
     * Replaced on every successful showAd; dismissAd only reaches the latest instance.
     */
    private var adDialog: IADDialog? = null

    override fun activity(): Activity? {
        return activity
    }

    /**
     * Returns an empty map unless isExposable holds, so the guide mask anchors to the add button
     * only while this tab is visible and resumed. The single entry uses the inflated mask as
     * interaction view and its tv_button as the positive view.
     */
    override fun anchorViewMap(): Map<GuideView.Builder, Priority> {
        val map: MutableMap<GuideView.Builder, Priority> = mutableMapOf()
        if (isExposable()) {
            val mAddPrimaryBtn = binding.toolbar.ivMenuAddSmart
            mAddPrimaryBtn.tag = "add_scene_preview_anchor"
            val maskView = LayoutInflater.from(context).inflate(R.layout.scene_add_guide_mask, null)
            val maskBuilder = GuideView.Builder.DefaultConfig.with(requireActivity(), mAddPrimaryBtn)
                .setCustomInteractionView(maskView)
            map.put(
                maskBuilder.setPositiveView(maskView.findViewById<View>(R.id.tv_button))
                .setInsideCircleHighlight(true), Priority.ADD_DEVICE_OR_SCENE)
        }
        return map
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun context(): Context {
        return requireActivity()
    }

    override fun fragment(): Fragment {
        return this
    }

    override fun onGuideClicked(clickedView: View) {
    }

    override fun onShowGuideMaskLayer(guideMaskLayer: GuideMaskLayer) {
    }

    override fun setPresenter(presenter: MaskContract.Presenter?) {
    }

    override fun onAttach(context: Context) {
        // Logs this fragment's hash and the Activity found by unwrapping the attach context.
        L.i("SceneViewPagerFragment", "onAttach, hash: ${DebugFormatter.hash(this)}, context(activity): ${DebugFormatter.hash(findActivity(context))}")
        try {
            super.onAttach(context)
        } catch (unused: Exception) {
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        L.e("SceneViewPagerFragment", "onConfigurationChanged, newConfig: $configuration")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The instance is recreated on configuration changes rather than kept, so fields such as
        // guideLayerDialog start fresh.
        retainInstance = false
        L.i("SceneViewPagerFragment", "onCreate, hash: ${DebugFormatter.hash(this)}, saveInstanceState is null: ${bundle == null}")
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        L.i("SceneViewPagerFragment", "onCreateView, hash: ${DebugFormatter.hash(this)}")
        binding = SceneViewPagerBinding.inflate(layoutInflater, viewGroup, false).apply {
            // Keeps two pages on each side of the current one alive, so switching between
            // neighbouring tabs does not rebuild them.
            viewPager.offscreenPageLimit = 2
            // Only on restore is the adapter attached here; the restored flag in onViewCreated
            // checks for exactly this adapter to tell a restore from a fresh start.
            if (bundle != null) {
                viewPager.adapter = ScenePagerAdapter(this@SceneViewPagerFragment)
            }
            // The stub's delegate becomes the real tab view only when it is a View; the typed
            // interface is taken separately below so either can exist alone.
            if (sceneTabStub.delegate is View) {
                delegateSceneTabV = sceneTabStub.delegate as View
                sceneTabStub.setDelegateView(delegateSceneTabV)
            }
            if (sceneTabStub.delegate != null) {
                sceneTabsDelegate = sceneTabStub.delegate as IThingSceneScenesTab
            }
            if (toolbar.navHomeName.delegate is View) {
                delegateSceneNavV = toolbar.navHomeName.delegate as View
                toolbar.navHomeName.setDelegateView(delegateSceneNavV)
                // the style-6 scene navigation tints the toolbar menu icons
                val navStyle = ComponentStyleResolver.getStyle(requireContext(), "sceneNav")
                // Only style 6 tints both menu icons with the theme's n1 colour; other styles keep
                // the icons' own colours.
                if (navStyle == SceneNavStyle.STYLE_6.no) {
                    toolbar.ivMenuSceneLog.setColorFilter(ThingTheme.B1().n1, PorterDuff.Mode.SRC_IN)
                    toolbar.ivMenuAddSmart.setColorFilter(ThingTheme.B1().n1, PorterDuff.Mode.SRC_IN)
                }
            }
            if (toolbar.navHomeName.delegate != null) {
                delegateSceneNavI = toolbar.navHomeName.delegate as IThingSceneNav
            }

            //AI集成
            val service = ServiceLocator.findServiceByInterface<AIAssistantEnableService>(AIAssistantEnableService::class.java.name)
            // The entry stays hidden unless the service exists and reports enabled; showing it
            // reports one event, and each click reports another before calling onEnableSource(3).
            service?.let {
                if (it.isEnabled()) {
                    toolbar.ivAiAssistant.apply {
                        visibility = View.VISIBLE
                        AnalyticsTracker.event("thing_2YVvlg50EZPEjUvXIpUSB3qCLvKVgVCt",
                            mapOf("source" to "scene")
                        )
                        setOnClickListener {
                            AnalyticsTracker.event("thing_XlvLEmxxUvpK77JbjLGID6Ui8X0k9kL1",
                                mapOf("source" to "scene")
                            )
                            service.onEnableSource(3)
                        }
                    }
                }
            }
        }
        // Runs after the apply block because it reads delegateSceneNavI and delegateSceneTabV,
        // which are assigned above.
        applyThemes()
        binding.root.viewTreeObserver.addOnPreDrawListener(NavPreDrawListener(binding.toolbar.navHomeName,
            listOf(binding.toolbar.menuContainer)
            ))
        with(binding.toolbar) {
            // Avatar images are clipped to a circle.
            ivUserAvatar.hierarchy.roundingParams = RoundingParams.asCircle()
            val familyService = RelationUtils.familyService()
            // With the header hidden, both views stay gone and no click listener is attached.
            if (familyService?.isToolBarHeadHidden() == true) {
                ivUserAvatar.visibility = View.GONE
                navHomeName.visibility = View.GONE
            } else {
                // Both views start hidden in this branch too; of the shown code, only the family
                // observer makes one of them visible later.
                ivUserAvatar.visibility = View.GONE
                navHomeName.visibility = View.GONE
                val avatarUrl = RelationUtils.avatarUrl()
                if (avatarUrl.isNullOrEmpty()) {
                    val defaultIconId = BusinessR.drawable.personal_user_icon_default
                    ivUserAvatar.setImageURI(drawableService?.getDrawableUri(defaultIconId) ?: UriUtil.getUriForResourceId(defaultIconId))
                } else {
                    ivUserAvatar.setImageURI(avatarUrl)
                }
                ivUserAvatar.setOnClickListener {
                    AppLauncher.openPersonalCenter(requireContext())
                }
            }
        }
        // The badge is hidden here once; updateSceneLogBadge can later set it visible again.
        if (viewModel.isSceneLogBadgeHidden()) {
            binding.toolbar.badgeContainerSceneLog.visibility = View.GONE
        }
        return binding.root
    }

    override fun onDestroy() {
        L.i("SceneViewPagerFragment", "onDestroy, hash: ${DebugFormatter.hash(this)}")
        super.onDestroy()
    }

    /**
     * Unregisters before super so that event-bus and family callbacks stop touching the binding of
     * a destroyed view.
     */
    override fun onDestroyView() {
        L.i("SceneViewPagerFragment", "onDestroyView, hash: ${DebugFormatter.hash(this)}")
        ThingSdk.getEventBus().unregister(this)
        removeFamilyObserver()
        super.onDestroyView()
    }

    override fun onDetach() {
        L.i("SceneViewPagerFragment", "onDetach, hash: ${DebugFormatter.hash(this)}")
        super.onDetach()
    }

    /**
     * Ignores the event payload and reloads the avatar from RelationUtils; the early return skips
     * the URL branch when the default icon is used.
     */
    override fun onEvent(personalInfoEvent: PersonalInfoModel?) {
        binding.toolbar.apply {
            val avatarUrl = RelationUtils.avatarUrl()
            if (avatarUrl.isNullOrEmpty()) {
                val defaultIconId = BusinessR.drawable.personal_user_icon_default
                ivUserAvatar.setImageURI(drawableService?.getDrawableUri(defaultIconId) ?: UriUtil.getUriForResourceId(defaultIconId))
                return
            }
            ivUserAvatar.setImageURI(avatarUrl)
        }
    }

    /**
     * The ad dialog lives only while the fragment is resumed; onResume tries to show it again.
     */
    override fun onPause() {
        super.onPause()
        dismissAd()
    }

    override fun onResume() {
        super.onResume()
        // canShowAd still applies, so this does nothing until the tab is visible and the guide
        // path has run.
        showAd()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Paired with the unregister in onDestroyView, which keeps registration tied to the view
        // lifetime.
        ThingSdk.getEventBus().register(this)
        addFamilyObserver()

        // Home is initialised before tabs and tabs before the guide, in this order.
        with(viewModel) {
            initHome()
            initTabs()
            initGuide()
        }

        with(SceneUiHelper) {
            with(binding.toolbar.ivMenuAddSmart) {
                // Debounced; reports the click with tab_from "4", the current home id and position
                // "topButton", then opens the add hub anchored to the clicked view.
                setOnDebouncedClick(this) { v ->
                    AnalyticsTracker.event("thing_hkb0hxyofprzt0a3kuvh0iiok78r6sre",
                        mutableMapOf<String, String>().apply {
                            this["tab_from"] = "4"
                            this["homeId"] = RelationUtils.currentHomeId().toString()
                            this["position"] = "topButton"
                        })
                    serviceOf(AbsHomeHubService::class)?.showHub(requireContext(), "homepage_room_add", v)
                }
            }
            with(binding.toolbar.ivMenuSceneLog) {
                setOnDebouncedClick(this) { _ ->
                    AnalyticsTracker.report("thing_wqp0kytssrrhfwem5t8110fn19aghkrb")
                    // Saves the preference before the scene log opens, so it reflects the tab
                    // selected at click time.
                    saveEnergyTabState()
                    RouterHub.sceneLogService()?.openSceneLog(requireActivity())
                }
            }
        }

        // True when the fragment is being restored from saved state.
        val restored = bundle != null
        with(viewLifecycleOwner.lifecycleScope) {
            launchWhenCreated { viewModel.sceneLogBadgeFlow().collect { updateSceneLogBadge() } }
            launchWhenCreated { BadgeCollectCoroutine(this@SceneViewPagerFragment).run() }
            launchWhenStarted {
                // collectLatest cancels unfinished handling when a newer tab list arrives;
                // hideMoreIcon runs after each list that completes.
                viewModel.tabsFlow().collectLatest {
                    // Passes true only when restored and the pager already got its adapter in
                    // onCreateView.
                    RelationCollectCoroutine(restored && binding.viewPager.adapter is ScenePagerAdapter, this@SceneViewPagerFragment).handleRelationId(it)
                    hideMoreIcon()
                }
            }
            // The header, more-icon and guide collectors run only while resumed, so guide dialogs
            // never open on a paused screen.
            launchWhenResumed { viewModel.toolBarHeadFlow().collect { handleToolBarHead(it) } }
            launchWhenResumed { viewModel.moreIconFlow().collect { hideMoreIcon() } }
            launchWhenResumed { viewModel.guideBannerFlow().collect { showGuide(it) } }
            // Tab selection is collected from CREATED, so it can arrive before the tab list is
            // handled; currentTabTypes then falls back to the container's tabs.
            launchWhenCreated { viewModel.selectTabFlow().collect { selectTab(it) } }

            // repeatOnLifecycle reruns the block each time the view lifecycle reaches the state:
            // the badge on every creation, the system bar colour on every resume.
            launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { updateSceneLogBadge() } }
            launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { refreshThemeBackground() } }
            launchWhenStarted { }
        }

    }

    /**
     * Returns early when not added. isTabVisible is set before showAd because canShowAd checks it.
     */
    fun onTabEnter() {
        if (!isAdded) return
        isTabVisible = true
        L.i("SceneListExposure", "expose on tab enter")
        exposureObserver?.startExposure()
        viewModel.refreshOnTabEnter()
        viewModel.checkOnTabEnter()

        showAd()
        // The activity ad push is requested on each tab enter, independent of canShowAd.
        ServiceLocator.findServiceByInterface<AbsActivityAdPushService>(AbsActivityAdPushService::class.java.name)
            ?.showAdForActivity(AdPushScene.SMART_SCENE, activity)
        refreshThemeBackground()
        with(AnalyticsTracker) {
            report("thing_1dj9m7601po4cj529lea1iwj17kk6iz3")
            report("thing_osa9pau0cu3e5j79cevw7ldi41a5hosn")
        }
    }
    /**
     * Unlike onTabEnter there is no isAdded check; it only clears the flag, closes the guide
     * dialog and stops exposure tracking.
     */
    fun onTabLeave() {
        isTabVisible = false
        guideLayerDialog?.dismiss()
        L.i("SceneListExposure", "stop expose on tab leave")
        exposureObserver?.stopExposure()
    }
    /**
     * Returns null without registering when there is no family service.
     */
    private fun addFamilyObserver() = RelationUtils.familyService()?.registerToolBarObserver(familyObserver)

    private fun applyThemes() {
        // A zero background colour is treated as unset and leaves the toolbar background
        // unchanged.
        delegateSceneNavI.obtainFeatureBean()?.backgroundColor?.takeIf { it != 0 }?.let { binding.toolbar?.run { root.setBackgroundColor(it) } }
        // let is called without ?., so a null skinSwitch reaches the else branch; only the value 1
        // uses the themed skin, and any other value applies SceneDefaultTheme to both the toolbar
        // and the tab view.
        delegateSceneNavI.obtainFeatureBean()?.skinSwitch.let { switch ->
            if (switch == 1) {
                HomeThemeHelper.themeService()?.applyTheme(binding.toolbar.root, "scene_toolbar")
                HomeThemeHelper.themeService()?.applyTheme(delegateSceneTabV, "tabScene")
            } else {
                HomeThemeHelper.themeService()?.applyTheme(binding.toolbar.root, "scene_toolbar", SceneDefaultTheme())
                HomeThemeHelper.themeService()?.applyTheme(delegateSceneTabV, "tabScene", SceneDefaultTheme())
            }
        }
        updateSceneLogBadge()
    }

    internal fun hideMoreIcon() {
        with(binding) {
            sceneTabsDelegate?.obtainMoreIcon()?.visibility = View.GONE
        }
    }

    /**
     * True only while the tab is visible, the fragment is resumed and its activity is neither
     * missing, finishing nor destroyed.
     */
    private fun isExposable(): Boolean {
        return isTabVisible && isResumed && !isActivityGone()
    }

    /**
     * Returns when popups must be hidden, and also does nothing for an empty list or when not
     * resumed.
     */
    internal fun showGuide(banners: List<GuideBanner>) {
        if (ScreenHelper.shouldHidePopups()) return

        if (banners.isNotEmpty() && isResumed()) {
            val guideList = arrayOfNulls<GuideLayerDialog.GuideItem>(banners.size)
            guideList.forEachIndexed { index, _ ->
                guideList[index] = GuideLayerDialog.GuideItem(
                    banners[index].context,
                    banners[index].iconUrl
                )
            }

            // The dialog keeps the items from the first list: a later call with three new banners
            // re-shows the existing dialog without those items.
            if (guideLayerDialog == null) {
                guideLayerDialog = GuideLayerDialog.Builder(requireActivity())
                    .setItems(guideList)
                    .setOnDismissListener { onGuideDismissed() }
                    .build()
            }
            if (guideLayerDialog?.isShowing == false) {
                guideLayerDialog?.show()
            }
            // Set even when the dialog was already showing, which opens the way for ads on the
            // next showAd.
            hasShownGuide = true
        }
    }

    /**
     * Records the guide as shown both in the flags and in the view model. It does not call showAd
     * itself; the ad waits for the next resume or tab enter.
     */
    private fun onGuideDismissed() {
        FeatureFlags.markGuideShown(this)
        viewModel.markGuideClosed()
        hasShownGuide = true
    }

    /**
     * A finished filter re-applies the system bar colour.
     */
    override fun onEvent(modelEvent: FilterCompleteModel) { refreshThemeBackground() }

    fun refreshThemeBackground() {
        // Does nothing when the feature bean is null, its background colour is 0 or no activity is
        // attached. skinSwitch 1 uses the skin bar colour; any other value uses the raw background
        // colour.
        delegateSceneNavI.obtainFeatureBean()?.run { if (backgroundColor != 0 && binding.toolbar != null && activity != null) {
            if (skinSwitch == 1) {
                HomeThemeHelper.themeService()?.initSystemBarColor("thing_scene", SceneSkinBarColor())
            } else {
                HomeThemeHelper.themeService()?.initSystemBarColor("thing_scene", backgroundColor)
            }
        }}
    }

    /**
     * Same avatar fallback as the family observer, plus a click that opens the personal centre.
     */
    private fun updateUserIcon() {
        binding.toolbar.apply {
            val avatarUrl = RelationUtils.avatarUrl()
            if (avatarUrl.isNullOrEmpty()) {
                val defaultIconId = BusinessR.drawable.personal_user_icon_default
                ivUserAvatar.setImageURI(drawableService?.getDrawableUri(defaultIconId) ?: UriUtil.getUriForResourceId(defaultIconId))
            } else {
                ivUserAvatar.setImageURI(avatarUrl)
            }
            ivUserAvatar.setOnClickListener {
                AppLauncher.openPersonalCenter(requireContext())
            }
        }
    }

    /**
     * Chooses the header. With home management off, it shows the avatar. With the home-name flag
     * on, it always shows the name. Otherwise a non-zero first value shows the name, so with the
     * flag off (0L, "Home") shows the avatar and (5L, "Home") shows "Home".
     */
    internal fun handleToolBarHead(pair: Pair<Long, String>) {
        if (!HomeManagementSwitch.isEnabled()) {
            updateUserIcon()
            return
        }

        if (FeatureFlags.isHomeNameShown()) {
            bindHomeName(pair.second ?: "")
            return
        }

        if (pair.first != 0L) {
            bindHomeName(pair.second ?: "")
        } else {
            updateUserIcon()
        }
    }

    override fun onEvent(event: ToolBarHeadModel) { handleToolBarHead(event.relationPair) }


    /**
     * Replaces the nav view's click listener on each call, so only one popup handler stays
     * attached.
     */
    private fun bindHomeName(homeName: String) {
        binding.toolbar.apply {
            delegateSceneNavI.setHomeName(homeName)
            delegateSceneNavV.setOnClickListener {
                RelationUtils.showFamilyPopup(requireActivity(), delegateSceneNavI.obtainHomeNameView()!!)
            }
        }
    }

    /**
     * True when there is no activity, or when it is finishing or destroyed.
     */
    private fun isActivityGone() = activity == null || activity != null && (requireActivity().isFinishing || requireActivity().isDestroyed)

    private fun showAd() {
        if (ScreenHelper.shouldHidePopups() || !canShowAd()) return
        // The lookup is retried on each call until a service is found, then kept.
        if (advertisementService == null) {
            advertisementService =
                ServiceLocator.findServiceByInterface<AbsAdvertisementService>(AbsAdvertisementService::class.java.name)
        }
        // Each call that passes canShowAd() closes the previous dialog before creating a new one,
        // so dismissAd() reaches the dialog on screen.
        dismissAd()
        // The "smartScene" key selects the placement; a null service leaves adDialog null and
        // nothing is shown.
        adDialog = advertisementService?.createAdDialog(requireContext(), "smartScene")
        adDialog?.show()
    }

    /**
     * All five must hold: tab visible, resumed, activity alive, guide shown or dismissed, and no
     * guide dialog on screen.
     */
    private fun canShowAd(): Boolean {
        return isTabVisible &&
                isResumed &&
                !isActivityGone() &&
                hasShownGuide &&
                guideLayerDialog?.isShowing != true
    }

    private fun dismissAd() {
        adDialog?.dismiss()
    }

    private fun removeFamilyObserver() {
        RelationUtils.familyService()?.unregisterToolBarObserver(familyObserver)
    }

    /**
     * Hidden when RelationUtils says so. Otherwise it is hidden only when the toolbar container
     * resolved and reports the log disabled; a failed resolution leaves the badge visible.
     */
    internal fun updateSceneLogBadge() {
        binding.toolbar.badgeContainerSceneLog.visibility = if (RelationUtils.isSceneLogHidden()) View.GONE else {
            if (AppContainer.mPlugSceneHomeApi.sceneToolBarContainer.isSuccess &&
                !(AppContainer.mPlugSceneHomeApi.sceneToolBarContainer.result as ISceneToolBarContainer).isSceneLogEnabled()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Prefers the pager adapter's tab ids. Without that adapter it uses the container's tabs for
     * tabTitlesV2, keyed by ids such as 2, 1 and 3000, in the order the container returns them.
     */
    internal fun currentTabTypes(): List<Int> {
        if (binding.viewPager.adapter is ScenePagerAdapter) {
            return (binding.viewPager.adapter as ScenePagerAdapter).tabIds
        }
        return sceneTabContainer.obtainTabs(tabTitlesV2)?.map { it.key }!!
    }

    internal fun selectTab(sourceType: Int) {
        val tabTypes = currentTabTypes()
        // The page is assigned only when it differs from the current one, so repeated emissions of
        // the same type do not reset the pager.
        if (binding.viewPager.currentItem != tabTypes.indexOf(sourceType)) {
            binding.viewPager.currentItem = tabTypes.indexOf(sourceType)
        }
    }

    private fun saveEnergyTabState() {
        // Indexes the current type list by the pager position, so both must describe the same tab
        // order.
        val selectedType = currentTabTypes()[binding.viewPager.currentItem]
        // Stores true only when the selected tab type is 3001.
        PreferencesUtil.set("isEnergyType", selectedType == 3001)
    }
    companion object {
        /**
         * Keyed by SceneType; the V2 map below holds the same drawables keyed by the integer ids 2
         * and 1, plus 3000.
         */
        private val emptyBgConfigs: Map<SceneType, Map<String, Int>> = mapOf(
            SceneType.SCENE_TYPE_AUTOMATION to mapOf("resEmptyBgId" to R.drawable.scene_smart_empty),
            SceneType.SCENE_TYPE_MANUAL to mapOf("resEmptyBgId" to R.drawable.scene_manual_empty),
        )
        val emptyBgConfigsV2: Map<Int, Map<String, Int>> = mapOf(
            2 to mapOf("resEmptyBgId" to R.drawable.scene_smart_empty),
            1 to mapOf("resEmptyBgId" to R.drawable.scene_manual_empty),
            3000 to mapOf("resEmptyBgId" to BusinessR.drawable.thing_list_empty),
        )
        /**
         * The titles are read through the application context once, when the companion is first
         * initialised, and are not re-read afterwards.
         */
        val tabTitles: Map<SceneType, Map<String, String>> = mapOf(
            SceneType.SCENE_TYPE_AUTOMATION to mapOf("tabTitle" to ServiceLocator.getApplication().getString(BusinessR.string.scene_tab_automation)),
            SceneType.SCENE_TYPE_MANUAL to mapOf("tabTitle" to ServiceLocator.getApplication().getString(BusinessR.string.scene_tab_manual)),
        )
        /**
         * Its keys 2, 1 and 3000 are the tab ids that currentTabTypes falls back to.
         */
        val tabTitlesV2: Map<Int, Map<String, String>> = mapOf(
            2 to mapOf("tabTitle" to ServiceLocator.getApplication().getString(BusinessR.string.scene_tab_automation)),
            1 to mapOf("tabTitle" to ServiceLocator.getApplication().getString(BusinessR.string.scene_tab_manual)),
            3000 to mapOf("tabTitle" to ServiceLocator.getApplication().getString(BusinessR.string.scene_tab_other)),
        )

        /**
         * Unwraps the ContextWrapper chain until it reaches an Activity or a non-wrapper, and
         * returns whatever context is reached last, which may not be an Activity; null input
         * returns null.
         */
        fun findActivity(context: Context?): Context? {
            var ctx = context
            while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
            return ctx
        }

        fun newInstance(): SceneViewPagerFragment = SceneViewPagerFragment()

        /** The tab configurations the view model and the pager ask the tab container about. */
        fun sceneTypeTabArgs(): Map<SceneType, Map<String, String>> = tabTitles

        /**
         * Returns the same map as getTabSourceKey; both expose tabTitlesV2.
         */
        fun indexTabArgs(): Map<Int, Map<String, String>> = tabTitlesV2

        fun getTabSourceKey(): Map<Int, Map<String, String>> = tabTitlesV2
    }


}
