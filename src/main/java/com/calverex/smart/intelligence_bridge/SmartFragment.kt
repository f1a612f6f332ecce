/*
 * Hosts the smart tab screen: a toolbar holding either a home-name navigator or an avatar, an
 * order icon, an optional assistant button, and a child ThingDPCFragment built from an asset file.
 * A FamilyHeaderPresenter publishes the home name, head picture and a family-only flag, and
 * observeViewModel maps these onto the views. onCreate registers the fragment as a visible
 * container and puts both the presenter and the fragment on the SDK event bus, and onDestroy
 * undoes each of these. Tab switches arrive from outside through onEnter and onLeave, which set
 * the presenter's selected flag and start or stop tab stat recording.
 */
package com.calverex.smart.intelligence_bridge

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.dpcore.ThingDPCFragment
import com.calverex.smart.familylist.api.AbsFamilyListService
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.homepage.exposure.api.AbsPageCountService
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService
import com.calverex.smart.intelligence.api.VisibleContainer
import com.calverex.smart.intelligence_bridge.model.IntelligenceOrderEventModel
import com.calverex.smart.intelligence_bridge.utils.StatTabRecorder
import com.calverex.smart.uibizcomponents.home.nav.UHomeNav
import com.calverex.smart.uibizcomponents.home.nav.api.IHomeNavContainer
import unnamed.FamilyHeaderPresenter
import unnamed.HomeThemeConfig
import unnamed.ServiceLocator
import unnamed.StatServiceHolder

class SmartFragment : Fragment(), VisibleContainer {

    /**
     * Set in initView only when the UHomeNav delegate is a View, and cast back to View wherever
     * visibility or clicks are handled; it stays null otherwise.
     */
    private var homeNavContainer: IHomeNavContainer? = null

    private var avatarView: SimpleDraweeView? = null

    /**
     * Lazy, so the presenter is first built when onCreate registers it on the event bus, and it
     * lives as long as the fragment rather than its view.
     */
    private val viewModel: FamilyHeaderPresenter by lazy {
        FamilyHeaderPresenter(this@SmartFragment)
    }

    private var toolbar: Toolbar? = null

    private var resumed = false

    private var dpcFragment: ThingDPCFragment? = null

    /**
     * Stat event ids for the assistant button: the exposure id is sent when the button is shown,
     * and the click id on each tap.
     */
    private val exposureEventId = "thing_2YVvlg50EZPEjUvXIpUSB3qCLvKVgVCt"

    private val clickEventId = "thing_XlvLEmxxUvpK77JbjLGID6Ui8X0k9kL1"

    private var orderIcon: ImageView? = null

    /**
     * Holds the last non-empty URL from onEvent; while it is null, tapping the order icon does
     * nothing.
     */
    private var orderUrl: String? = null

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; this
     * must run after initView because the observers write to the views found there.
     */
    private fun observeViewModel() {
        viewModel.apply {
            homeName.observe(viewLifecycleOwner) {
                homeNavContainer?.homeNav?.setHomeName(it)
            }
            headPic.observe(viewLifecycleOwner) {
                avatarView?.setImageURI(it)
            }
            // When true, the navigator is shown and is given the current home name again, so it is
            // not left blank when the name was emitted while it was hidden. When false, the avatar
            // replaces it and loadHeadPic is called, whose result arrives through headPic.
            familyOnly.observe(viewLifecycleOwner) {
                if (it) {
                    homeNavContainer?.apply {
                        (this as View).visibility = View.VISIBLE
                        homeNav?.setHomeName(viewModel.homeName.value)
                    }
                    avatarView?.visibility = View.GONE
                } else {
                    (homeNavContainer as View?)?.visibility = View.GONE
                    avatarView?.visibility = View.VISIBLE
                    viewModel.loadHeadPic()
                }
            }
        }
    }

    /**
     * Named FACTORY so that SmartViewService can create the fragment through
     * SmartFragment.FACTORY.create().
     */
    companion object FACTORY {
        fun create(): SmartFragment {
            return SmartFragment()
        }
    }

    /**
     * Does nothing while the fragment is detached from an activity, because the theme service call
     * sits inside activity?.apply.
     */
    private fun initStatusBar() {
        activity?.apply {
            serviceOf<AbsHomeThemeService>()?.initSystemBarColor("intelligence_bar_thing_smart_tab", 0)
        }
    }

    private fun initView(view: View) {
        toolbar = view.findViewById<Toolbar>(R.id.sixthViewId)
        // The navigator's delegate is installed as its view only if it is a View; in any other
        // case homeNavContainer stays null and no click listener is attached below.
        view.findViewById<UHomeNav>(R.id.seventhViewId).apply {
            (this.delegate as? View)?.apply {
                setDelegateView(this)
                homeNavContainer = delegate
            }
        }
        (homeNavContainer as View?)?.setOnClickListener {
            // Opens the family list from the clicked navigator view.
            serviceOf<AbsFamilyListService>()?.show(this.activity, it)
        }
        avatarView = view.findViewById<SimpleDraweeView>(R.id.secondViewId).apply {
            hierarchy.roundingParams = RoundingParams.asCircle()
            setOnClickListener {
                viewModel.openPersonalInfo(this@SmartFragment.context)
            }
        }
        orderIcon = view.findViewById<ImageView>(R.id.eighthViewId).apply {
            setOnClickListener {
                orderUrl?.let { url ->
                    viewModel.openWebPage(this@SmartFragment.context, url)
                }
            }
        }
        // The button keeps its layout visibility unless the assistant service exists and reports
        // enabled. The early return skips the exposure event and the click listener, so both
        // happen at most once per view creation.
        view.findViewById<ImageView>(R.id.fourthViewId).apply {

            val service = ServiceLocator.findServiceByInterface(AIAssistantEnableService::class.java.name) as AIAssistantEnableService?
            if (service?.isEnabled() != true) {
                return@apply
            }

            visibility = View.VISIBLE

            StatUtil.setStatEvent(exposureEventId, mapOf("source" to "smart"))

            setOnClickListener {
                StatUtil.setStatEvent(clickEventId, mapOf("source" to "smart"))
                service.onEnableSource(4)
            }
        }
    }

    /**
     * Every registration made here is paired with an unregister in onDestroy; registering
     * viewModel is also what creates the lazy presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceOf<AbsIntelligenceStateService>()?.registerVisibleContainer(this)
        ThingSmartSdk.getEventBus().register(viewModel)
        serviceOf<AbsPageCountService>()?.processStart("ThingIntelligencePage")
        ThingSmartSdk.getEventBus().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mainLayout, container, false) as ViewGroup

        // After recreation the child fragment manager restores the DPC fragment itself, so it is
        // looked up first and a new one is added only when none is found, which prevents a
        // duplicate child.
        dpcFragment = childFragmentManager.findFragmentById(R.id.thirdViewId) as? ThingDPCFragment
        if (dpcFragment == null) {
            dpcFragment = ThingDPCFragment.createWithAssetFile("intelligence_fragment.json")
            childFragmentManager.beginTransaction()
                .add(R.id.thirdViewId, dpcFragment!!)
                .commit()
        }

        // initView must come before observeViewModel and the theming below, since both use the
        // toolbar and navigator references it sets.
        initView(view)

        observeViewModel()

        viewModel.observeFamily(viewLifecycleOwner)

        toolbar?.let {
            serviceOf<AbsHomeThemeService>()?.applyTheme(it, "home_nav_bar", HomeThemeConfig())
        }
        serviceOf<AbsHomeThemeService>()?.applyTheme(view, "home_smart_list")

        // The recorder follows this fragment; the actual recording is switched by onEnter and
        // onLeave.
        StatTabRecorder.getInstance().observeFragment(this)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceOf<AbsIntelligenceStateService>()?.unregisterVisibleContainer(this)
        ThingSmartSdk.getEventBus().unregister(viewModel)
        ThingSmartSdk.getEventBus().unregister(this)
    }

    /**
     * View references are cleared because the fragment outlives its view; orderUrl is kept, so a
     * recreated view still opens the last URL.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        homeNavContainer = null
        avatarView = null
        orderIcon = null
        toolbar = null
    }

    /**
     * When the stored preference says the smart tab is selected, a restored view re-runs onEnter,
     * reapplying the status bar, selection state and stats without waiting for a tab switch.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val mSmartSelected = ThingSecurityPreferenceGlobalUtil.getBoolean("home_smart_tab_selected")
        if (mSmartSelected) {
            onEnter()
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Called from SmartViewService.onEnter and from onViewStateRestored. The home id falls back to
     * 0 when no family service is found, so the event is sent with "0".
     */
    fun onEnter() {
        initStatusBar()
        viewModel.setSmartTabSelected(true)
        viewModel.refreshFamilyState()
        StatServiceHolder.statService?.event("thing_rmm2b05i3fa6pfunnwcw5ocldu0l475b",
            mapOf("homeId" to (serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L).toString())
        )
        StatTabRecorder.getInstance().startRecording()
    }

    fun onLeave() {
        viewModel.setSmartTabSelected(false)
        StatTabRecorder.getInstance().stopRecording()
    }

    /**
     * Handles order events delivered over the SDK event bus. With isShow true and a non-empty URL,
     * the icon is shown and the URL stored; with isShow true and an empty URL, or with isShow
     * false, the icon is hidden. For example, isShow=true with orderUrl="" hides it.
     */
    fun onEvent(event: IntelligenceOrderEventModel) {
        val url = event.orderUrl
        if (event.isShow) {
            if (TextUtils.isEmpty(url)) {
                orderIcon?.visibility = View.GONE
            } else {
                orderIcon?.visibility = View.VISIBLE
                orderUrl = url
            }
        } else {
            orderIcon?.visibility = View.GONE
        }
    }
}
