/*
 * Hosts a mixed home screen with a family-name toolbar, a strip of room and room-tag tabs bound to
 * a ViewPager2, pull-to-refresh, three tip banners (offline, temporary user, service-area switch)
 * and a shimmer animation shown while data loads. Data comes from two activity-scoped view models:
 * MixHomeViewModel supplies the room tag list, refresh state and tip flags, and
 * MixRoomPagesViewModel records which tab, tag and room are current and fans out tab-change and
 * refresh events. onCreate registers the fragment with several services and a family-change
 * observer, which onDestroy releases. onViewCreated builds the views and observers before the
 * first loadData. A family switch clears the room pages, reloads and returns the pager to its
 * first page.
 */
package com.calverex.smart.mix.home

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.ContextManager
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.base.R
import com.calverex.smart.common.BusinessHelper
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import com.calverex.smart.device.list.api.ui.ListenersHolder
import com.calverex.smart.home.AbsPopViewService
import com.calverex.smart.home.adv.R as AdvR
import com.calverex.smart.home.adv.api.IRefresher
import com.calverex.smart.home.adv.api.mix.MixRoomPagesViewModel
import com.calverex.smart.home.adv.api.mix.MixRoomTab
import com.calverex.smart.home.adv.api.service.AbsHomeAdvCardService
import com.calverex.smart.home.adv.api.service.AbsRoomLightModuleService
import com.calverex.smart.home.adv.api.util.ActivityUtil
import com.calverex.smart.home.adv.databinding.FragmentMixHomeBinding
import com.calverex.smart.home.adv.isTemporaryUser
import com.calverex.smart.home.adv.logHomeMix
import com.calverex.smart.home.adv.pop.ITextBean
import com.calverex.smart.home.adv.pop.RoomListItemClickListener
import com.calverex.smart.home.adv.pop.RoomManagerPopView
import com.calverex.smart.home.adv.pop.RoomTagTextBean
import com.calverex.smart.home.adv.pop.RoomTextBean
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.home.theme.api.isDarkMode
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.AbsHomeLogicService
import com.calverex.smart.homepage.api.VisibleContainer
import com.calverex.smart.homepage.block.common.CommonBundleBlock
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.mix.home.bean.IMixRoomTagTabBean
import com.calverex.smart.mix.home.bean.MixHomeTabBean
import com.calverex.smart.mix.home.bean.MixRoomTabBean
import com.calverex.smart.mix.home.bean.MixRoomTagTabBean
import com.calverex.smart.mix.home.bean.trans
import com.calverex.smart.personal.change.service.area.api.AbsSwitchServiceAreaService
import com.calverex.smart.personal.change.service.area.api.ISwitchServiceResultListener
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.CurrentUserProvider
import unnamed.DeviceListCounter
import unnamed.DisplayHelper
import unnamed.GuideDialog
import unnamed.GuideHelper
import unnamed.HomeToolbarDataSource
import unnamed.GlobalLoadingDialog
import unnamed.LoginUserProvider
import unnamed.MixHomeViewModelFactory
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.TraceRecorderManager

/**
 * Implements the listener and container interfaces so the device list, tab host and refresh logic
 * can call back into the fragment. The visible field is what it reports as its container
 * visibility.
 */
class MixHomeFragment : BaseFragment(), ListenersHolder, OnListChangeCallback,
    ITabChangedListener, VisibleContainer, IRefresher {
    companion object {
        // 添加公开方法来创建 Fragment
        fun create(): MixHomeFragment {
            return MixHomeFragment()
        }
    }

    /**
     * Each service is looked up once, on first use. The results are nullable and read with safe
     * calls, so a missing service turns the dependent call into a no-op.
     */
    private val familyService by lazy { serviceOf(AbsFamilyService::class) }

    private val homeAdvCardService by lazy { serviceOf(AbsHomeAdvCardService::class) }

    private val commonLogicService by lazy { serviceOf(AbsHomeCommonLogicService::class) }

    private val deviceListService by lazy { serviceOf(AbsDeviceListService::class) }

    /**
     * Scoped to the activity and built by a factory from that activity, so it outlives this
     * fragment's view. Being lazy with requireActivity, it must first be touched while the
     * fragment is attached.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MixHomeViewModelFactory(requireActivity())
        )[MixHomeViewModel::class.java]
    }

    /**
     * Also activity-scoped, with the default factory. It keeps the current tab index across view
     * recreation, which initViewPager reads back.
     */
    private val roomPagesViewModel by lazy {
        ViewModelProvider(requireActivity())[MixRoomPagesViewModel::class.java]
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it can fire while no view exists;
     * the two guards below cover that. On a real switch it shows the shimmer, drops cached room
     * pages before reloading so the new tag list starts from empty, then jumps to position 0
     * without smooth scrolling.
     */
    private val familyChangeObserver = OnFamilyChangeObserver { familyId, familyName ->

        logHomeMix(
            "MixHomeFragment onFamilyChangeObserver: familyId = $familyId, familyName:$familyName"
        )

        // binding is null before onCreateView and after onDestroyView, and all view work below
        // needs it.
        if (binding == null) {
            logHomeMix(
                "MixHomeFragment onFamilyChangeObserver: binding is not initialized, return"
            )
            return@OnFamilyChangeObserver
        }

        // The lazy view models call requireActivity, which throws when the fragment is detached.
        if (!isAdded) {
            logHomeMix(
                "MixHomeFragment onFamilyChangeObserver: fragment is not added, return"
            )
            return@OnFamilyChangeObserver
        }

        startAnimation()

        roomPagesViewModel.clear()

        homeViewModel.loadData()

        binding?.pager?.setCurrentItem(0, false)
    }
    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through a
     * safe call.
     */
    private var binding: FragmentMixHomeBinding? = null
    /**
     * Created in initViewPager and dropped in onDestroyView. A null value makes position lookups
     * yield -1, and callers then skip navigation.
     */
    private var roomTabAdapter: MixRoomTabAdapter? = null
    /**
     * Set true in onResume and onTabEnter, false in onTabLeave, and mirrored from
     * setUserVisibleHint. isContainerVisible returns it.
     */
    private var visible = false
    /**
     * Registered in onCreate. Each result is forwarded to the one-shot callback held in
     * ActivityUtil.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Built in initToolbar only when the toolbar view exists. While null, showGuideDialog does
     * nothing.
     */
    private var guidePopup: GuideDialog? = null

    override fun getLogTag(): String = "MixHomeFragment"


    fun showGuideDialog() {
        guidePopup?.show()
    }

    override fun isContainerVisible(): Boolean = visible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logHomeMix("MixHomeFragment onCreate")
        // registerForActivityResult has to run while the fragment is being created, which is why
        // it sits in onCreate rather than in a view callback.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                ActivityUtil.resultCallback?.invoke(result)
                // The callback is cleared after one use, so a later result cannot reach a callback
                // set for an earlier launch.
                ActivityUtil.resultCallback = null
            }


        // An exception from the room light module is printed and swallowed, so the remaining
        // registrations still run.
        try {
            serviceOf(AbsRoomLightModuleService::class)?.onCustomMenuCreated(this)
            serviceOf(AbsRoomLightModuleService::class)?.onContainerCreated(this, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The fragment acts both as listener holder and as list-change callback. The counter call
        // here is paired with DeviceListCounter.onDeviceListDestroyed in onDestroy.
        serviceOf(AbsDeviceListService::class)?.providerCreated(
            requireContext(),
            this,
            this,
            DeviceListCounter.onDeviceListCreated()
        )

        // Any null link in this chain skips the call, and any exception is printed so onCreate
        // continues.
        try {
            (serviceOf(AbsDeviceListService::class)
                ?.getDeviceListConfig())
                ?.deviceListController
                ?.addActivity(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        serviceOf(AbsHomeLogicService::class)?.onFragmentCreated(this)
        ContextManager.attachActivity(requireActivity())
        StatUtil.setStatEvent("thing_58g2o7bgh3wzs794g996e1r1p7wp0pz6")
        // The exposure event is sent here once, and again from onTabEnter and from
        // setUserVisibleHint whenever the fragment becomes visible.
        reportHomeExposedEvent()
        TraceRecorderManager.instance.startSimpleRecorder()
        // Paired with the unregister call in onDestroy. The observer therefore spans the whole
        // fragment lifetime, not just the view's.
        familyService?.registerFamilyChangeObserver(familyChangeObserver)
        // Three logic blocks are registered, one per event name, each bound to this fragment.
        commonLogicService?.addLogic(
            CommonBundleBlock(
                this,
                "homeadv_page_tab_change"
            )
        )
        commonLogicService?.addLogic(CommonBundleBlock(this, "room_page_tab_change"))
        commonLogicService?.addLogic(CommonBundleBlock(this, "room_page_refresh_event"))
    }

    /**
     * The binding is inflated without the container. The fragment manager attaches the returned
     * root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMixHomeBinding.inflate(inflater)
        return binding?.root
    }

    /**
     * Undoes the onCreate registrations: the device list counter, the room pages state, the family
     * observer and the card service lifecycle listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        logHomeMix("MixHomeFragment onDestroy")
        DeviceListCounter.onDeviceListDestroyed()
        roomPagesViewModel.destroy()
        familyService?.unregisterFamilyChangeObserver(familyChangeObserver)
        homeAdvCardService?.clearAllLifecycleListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding is released here, together with the view. The pager adapter is
        // detached before the binding reference is dropped.
        binding?.pager?.adapter = null
        // initViewPager builds a new adapter when the view is created again.
        roomTabAdapter = null
        binding = null
    }

    /**
     * Only a count of 0 is handled. The tab strip is redrawn if it is showing, then page selection
     * is re-run for the index stored in roomPagesViewModel, or 0 when none is stored.
     */
    override fun onListChanged(count: Int) {
        if (count == 0) {
            binding?.tabs?.run {
                if (visibility == View.VISIBLE) {
                    notifyDataSetChanged()
                }
            }
            binding?.tabs?.run {
                onPageSelected(roomPagesViewModel.currentTabIndex.value ?: 0)
            }
        }
    }

    override fun onListStartUpdate() {
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The status bar color is applied again on each resume, since another screen may have changed
     * it.
     */
    override fun onResume() {
        super.onResume()
        initStatusBar()
        visible = true
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * visible is set just above the check, so entering the tab reports the exposure event each
     * time. The room pages are then told the tab became active.
     */
    override fun onTabEnter(activity: Activity?) {
        logHomeMix("MixHomeFragment onTabEnter")
        initStatusBar()
        visible = true
        deviceListService?.setContainerVisible(true)
        if (visible) {
            reportHomeExposedEvent()
        }
        roomPagesViewModel.notifyRoomPageTabChange(true)
    }

    /**
     * Mirrors onTabEnter: the device list is marked hidden and the room pages get the inactive
     * notification.
     */
    override fun onTabLeave(activity: Activity?) {
        logHomeMix("MixHomeFragment onTabLeave")
        visible = false
        deviceListService?.setContainerVisible(false)
        roomPagesViewModel.notifyRoomPageTabChange(false)
    }

    /**
     * initView creates the adapter and binds the pager before initData's observer calls update on
     * it. loadData runs last, after the observers it feeds are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        homeViewModel.loadData()
    }

    /**
     * Only the currently shown room page is refreshed, whatever useCache is.
     */
    override fun refresh(useCache: Boolean) {
        roomPagesViewModel.refreshCurrentRoomPage()
    }

    override fun setDataApplyListener(listener: IDeviceDataApplyListener) {
    }

    /**
     * Keeps visible and the device list container flag in step with the hint, and reports exposure
     * when it turns true.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logHomeMix(
            "MixHomeFragment setUserVisibleHint: isVisibleToUser = $isVisibleToUser"
        )
        visible = isVisibleToUser
        deviceListService?.setContainerVisible(isVisibleToUser)
        if (visible) {
            reportHomeExposedEvent()
        }
    }

    /**
     * The color comes from the theme resource and is applied through the theme service under a
     * fixed key. Without that service nothing changes.
     */
    private fun initStatusBar() {
        logHomeMix("MixHomeFragment initStatusBar")
        val color = ContextCompat.getColor(requireContext(), ThemeR.color.colorResLowerC)
        serviceOf(AbsHomeThemeService::class)?.initSystemBarColor(
            "status_bar_thing_mix_home_adv", color
        )
    }

    /**
     * Order matters here: the toolbar pieces need binding, the pager must exist before
     * initNormalTab and the tab strip, and startAnimation comes last so the shimmer shows until
     * refreshing turns false.
     */
    private fun initView() {
        initToolbarSelection()
        initRefresher()
        initToolbar()
        updateRoomTabVisibility()
        initViewPager()
        initNormalTab()
        initMenus()
        observeNetworkState()
        initChangeServerTip()
        initTouristTip()
        initAnimationView()
        startAnimation()
    }

    /**
     * Each click opens the room manager pop-up with the current room tag list mapped to text
     * beans. If the list has no value yet, the click does nothing.
     */
    private fun initMenus() {
        binding?.menus?.setOnClickListener {
            view?.let { fragmentView ->
                val roomTags = homeViewModel.getRoomTagList().value ?: return@let
                binding?.menus?.let { menus ->
                    RoomManagerPopView.showHub(
                        requireActivity(),
                        menus,
                        fragmentView,
                        ArrayList(roomTags.map { it.trans() }),
                        true,
                        object : RoomListItemClickListener {
                            override fun onItemClick(bean: ITextBean) {
                                logHomeMix(
                                    "MixHomeFragment RoomManagerPopView onItemClick: isTag = ${bean is RoomTagTextBean}, tagId = ${bean.roomTagId} roomId = ${bean.roomId} name = ${bean.name}"
                                )
                                // Group items pick a tag page. A tag id of 0 falls back to the
                                // view model's default tag id, so a bean with roomTagId 0 goes to
                                // the page of the default tag. Position -1 (no adapter, or no
                                // matching page) leaves the pager where it is.
                                if (bean.isGroup()) {
                                    val currentTagId =
                                        if (bean.roomTagId != 0L) bean.roomTagId else homeViewModel.getDefaultRoomTagId()
                                    val position = roomTabAdapter?.findPositionById(currentTagId) ?: -1
                                    logHomeMix(
                                        "MixHomeFragment RoomManagerPopView click tag item: position = $position"
                                    )
                                    if (position != -1) {
                                        binding?.pager?.setCurrentItem(position, false)
                                        roomPagesViewModel.notifyRoomTabChange(bean.roomId)
                                    }
                                    return
                                }

                                // Room items look up a page by room id and only move the pager. No
                                // room-tab notification is sent for them.
                                if (bean is RoomTextBean) {
                                    val position = roomTabAdapter?.findPositionById(bean.roomId)
                                        ?: -1
                                    logHomeMix(
                                        "MixHomeFragment RoomManagerPopView click room item roomId:${bean.roomId} position = $position"
                                    )
                                    if (position != -1) {
                                        binding?.pager?.setCurrentItem(position, false)
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * The room tab row is removed from layout entirely when rooms are not supported, not just
     * hidden.
     */
    private fun updateRoomTabVisibility() {
        binding?.rlTab?.visibility =
            if (BusinessHelper.isSupportRoom()) View.VISIBLE else View.GONE
    }

    /**
     * On each new tag list the beans are built, room info is given to roomPagesViewModel first,
     * and the adapter is updated second, so tab state exists before pages bind.
     */
    private fun initData() {
        homeViewModel.getRoomTagList().observe(viewLifecycleOwner) {
            // Emissions after the fragment has detached are ignored, because building the beans
            // needs an activity.
            val activity = activity ?: return@observe
            logHomeMix("MixHomeFragment initData: roomTagList size = ${it.size}")
            val list = homeViewModel.buildRoomTagTabBeans(activity, it)
            logHomeMix("MixHomeFragment initData: roomTagTabBeanList size = ${list.size}")
            setupRoomTabs(list)
            roomTabAdapter?.update(list)
        }
    }

    /**
     * The selection layout is inflated against the toolbar without being attached to it. The data
     * source's familyName LiveData then keeps its name label current for the view's lifetime.
     */
    private fun initToolbarSelection() {
        binding?.toolbarTopView?.let { toolbar ->
            val selectionView = layoutInflater.inflate(
                AdvR.layout.fragment_hoem_adv_toolbar_selection, toolbar, false
            )
            val name = selectionView.findViewById<TextView>(AdvR.id.name)
            HomeToolbarDataSource(
                requireContext(), selectionView, "homepage_diyhome_add"
            ).apply {
                setupToolbar(this@MixHomeFragment, requireContext(), toolbar)
            }.familyName.observe(viewLifecycleOwner) {
                name.text = it
                name.postInvalidate()
            }
        }
    }

    /**
     * The guide dialog is tied to the view lifecycle. On dismissal, onPopDismissed resets the pop
     * view service's interrupt type to -1.
     */
    private fun initToolbar() {
        binding?.toolbarTopView?.let {
            guidePopup = GuideDialog.Builder(requireActivity(), viewLifecycleOwner)
                .setToolbar(it)
                .setOnDismissListener(this::onPopDismissed)
                .build()
        }
    }

    private fun onPopDismissed(dialog: DialogInterface?) {
        serviceOf(AbsPopViewService::class)?.setInterruptType(-1)
    }

    /**
     * Only tag beans become MixRoomTab entries, each carrying its first room's id, or -1 when the
     * tag has no rooms. A tag whose rooms are [12, 15] yields MixRoomTab(tagId, 12).
     */
    private fun setupRoomTabs(roomTagTabBeans: List<IMixRoomTagTabBean>) {
        val roomTabs = roomTagTabBeans.filterIsInstance<MixRoomTagTabBean>()
            .map { tag ->
                MixRoomTab(
                    tag.roomTagId,
                    tag.roomList.firstOrNull()?.roomId ?: -1L
                )
            }
        roomPagesViewModel.initRoomInfo(roomTabs)
    }

    /**
     * The page callback is registered before the adapter is set. Each selected page tells
     * roomPagesViewModel its position, with -1 in the id slot that does not match the tab kind.
     * Only the home tab gets the bold normal-tab style; room and tag tabs clear it.
     */
    private fun initViewPager() {
        roomTabAdapter = MixRoomTabAdapter(this, this)
        binding?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                logHomeMix(
                    "MixHomeFragment ViewPager2 onPageSelected: position = $position"
                )
                // Selections are dropped when there is no adapter or the position lies outside its
                // current item count.
                val itemCount = roomTabAdapter?.itemCount ?: return
                if (position !in 0 until itemCount) {
                    return
                }
                val mixRoomTabBean = roomTabAdapter?.getTabBean(position)
                if (mixRoomTabBean is MixRoomTabBean) {
                    val roomId = mixRoomTabBean.id
                    logHomeMix(
                        "MixHomeFragment ViewPager2 onPageSelected: position = $position roomId:$roomId"
                    )
                    roomPagesViewModel.setCurrentRoomInfo(
                        position, -1, roomId
                    )
                    applyUnselectedTabStyle()
                } else if (mixRoomTabBean is MixRoomTagTabBean) {
                    val roomTagId = mixRoomTabBean.id
                    logHomeMix(
                        "MixHomeFragment ViewPager2 onPageSelected: position = $position roomTagId:$roomTagId"
                    )
                    roomPagesViewModel.setCurrentRoomInfo(
                        position, roomTagId, -1
                    )
                    applyUnselectedTabStyle()
                } else if (mixRoomTabBean is MixHomeTabBean) {
                    logHomeMix(
                        "MixHomeFragment ViewPager2 onPageSelected: position = $position, mix home tab selected"
                    )
                    roomPagesViewModel.setCurrentRoomInfo(
                        position, -1, -1
                    )
                    applySelectedTabStyle()
                }
            }
        })
        binding?.pager?.adapter = roomTabAdapter
        binding?.pager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Tab labels are capped at half the screen width, for example 540 px on a 1080 px wide
        // screen.
        binding?.tabs?.setMaxTextWidth(DisplayHelper.getScreenWidth() / 2)
        binding?.tabs?.setViewPager(binding?.pager)
        // The saved index restores the last tab when the view is recreated, since the view model
        // outlives the view.
        binding?.pager?.setCurrentItem(roomPagesViewModel.currentTabIndex.value ?: 0, false)
    }

    /**
     * A repeat count of -1 is Lottie's infinite repeat. The dark or light asset is chosen once,
     * when the view is built.
     */
    private fun initAnimationView() {
        binding?.lottie?.run {
            repeatCount = -1
            repeatMode = com.airbnb.lottie.LottieDrawable.RESTART
            if (isDarkMode()) {
                setAnimation("intelligence_shimmer_dark.json")
            } else {
                setAnimation("intelligence_shimmer_light.json")
            }
            imageAssetsFolder = "images/"
        }
        homeViewModel.refreshing.observe(viewLifecycleOwner) {
            logHomeMix(
                "MixHomeFragment initAnimationView observe refreshing: $it"
            )
            // Only the false value is handled here. startAnimation is what shows and starts the
            // shimmer again.
            if (!it) {
                binding?.lottie?.run {
                    cancelAnimation()
                    visibility = View.GONE
                }
            }
        }

        homeViewModel.getShowGuide().observe(viewLifecycleOwner) {
            logHomeMix("showGuideDialog observe show:$it,isCanShowGuide:${GuideHelper.isCanShowGuide()}")
            // The guide is shown only while the fragment is visible and GuideHelper allows it.
            if (it && isVisible && GuideHelper.isCanShowGuide()) {
                logHomeMix("showGuideDialog")
                showGuideDialog()
            }
        }
    }

    private fun initTouristTip() {
        updateTouristTip()
        homeViewModel.getTouristTipChanged().observe(viewLifecycleOwner) {
            updateTouristTip()
        }
    }

    /**
     * All three must hold: temporary user, tip enabled, and at least one home item.
     */
    private fun isTouristTipVisible(): Boolean {
        return isTemporaryUser() && homeViewModel.isTouristTipEnabled() && !homeViewModel.getHomeItems().isNullOrEmpty()
    }

    /**
     * Visibility is recomputed on each change, but the clickable text is only rebuilt when the tip
     * is showing.
     */
    private fun updateTouristTip() {
        binding?.touristTip?.run {
            visibility = if (isTouristTipVisible()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (visibility == View.VISIBLE) {
                // 为了响应点击事件，必须设置MovementMethod
                movementMethod = LinkMovementMethod.getInstance();
                // 去除点击后的背景色
                highlightColor = Color.TRANSPARENT;
                // 设置要显示的文本
                text = buildTouristTipText()
            }
        }
    }

    /**
     * The notice and action strings are joined, and both spans cover the action part. With a
     * 30-character notice and an 8-character action, the color and click spans run from 30 to 38.
     */
    private fun buildTouristTipText(): SpannableStringBuilder {
        val usage: String? = context?.getString(AdvR.string.anonymous_completion_notice)
        val highlight: String? = context?.getString(AdvR.string.anonymous_completion_notice_action)
        val usageLength: Int = usage?.length ?: 0
        val highlightLength: Int = highlight?.length ?: 0
        return SpannableStringBuilder().apply {
            append(usage)
            append(highlight)
            setSpan(
                ForegroundColorSpan(ThingTheme.m4),
                usageLength,
                usageLength + highlightLength,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        context?.run {
                            // Opens the route for completing user information, and only while the
                            // fragment still has a context.
                            Router.open(Router.build(this, "complete_user_information"))
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ThingTheme.m4
                        ds.isUnderlineText = false // 去掉下划线
                    }
                },
                usageLength,
                usageLength + highlightLength,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Does nothing without a region code. Otherwise it asks the switch service for a service name,
     * then builds "notice + action" text and colors everything from the end of the notice onward.
     * The visibility observer is attached only after a successful reply that produced both parts.
     * On failure the tip keeps its layout visibility.
     */
    private fun initChangeServerTip() {
        val changeServerTip = binding?.changeServerTip
        var serviceName = ""
        val regionCode = CurrentUserProvider.getUserInstance()?.user?.domain?.regionCode
        val switchService =
            ServiceLocator.findServiceByInterface(AbsSwitchServiceAreaService::class.java.name) as AbsSwitchServiceAreaService
        if (regionCode == null) {
            return
        }
        switchService.requestServiceAreaSwitch(
            regionCode, object : ISwitchServiceResultListener<String?> {
                override fun onSuccess(s: String?) {
                    if (s != null) {
                        // A null name keeps serviceName as the empty string it started as.
                        serviceName = s
                    }
                    context?.run {
                        val frontString = context?.getString(
                            AdvR.string.server_switch_notice_text, serviceName
                        )
                        val behindString = context?.getString(R.string.stringUpperE)
                        val frontLength = frontString?.length ?: 0
                        val behindLength = behindString?.length ?: 0
                        logHomeMix(
                            "MixHomeFragment frontLength:$frontLength,behindLength:$behindLength"
                        )
                        SpannableStringBuilder().apply {
                            append(frontString ?: "")
                            logHomeMix(
                                "MixHomeFragment spannableString1.length:$length"
                            )
                            append(behindString ?: "")
                            logHomeMix(
                                "MixHomeFragment spannableString2.length:$length"
                            )
                        }.also { final ->
                            if (frontLength > 0 && behindLength > 0 && final.length - 1 >= frontLength) {
                                final.setSpan(
                                    ForegroundColorSpan(ThingTheme.m4),
                                    frontLength,
                                    final.length,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                                final.setSpan(
                                    ChangeServerSpan(this@MixHomeFragment),
                                    frontLength,
                                    frontLength + behindLength,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                                // 为了响应点击事件，必须设置MovementMethod
                                changeServerTip?.movementMethod = LinkMovementMethod.getInstance();
                                // 去除点击后的背景色
                                changeServerTip?.highlightColor = Color.TRANSPARENT;
                                changeServerTip?.text = final
                                // If the view has gone by the time the reply arrives, no owner
                                // exists and the observer is not attached.
                                viewLifecycleOwnerLiveData.value?.let { owner ->
                                    homeViewModel.getChangeServerTipVisible().observe(owner) {
                                        binding?.changeServerTip?.visibility =
                                            if (it) View.VISIBLE else View.GONE
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(s: String?, s1: String?) {
                }
            }
        )

    }

    /**
     * Also called on family change. The refreshing observer in initAnimationView is what hides it
     * again.
     */
    private fun startAnimation() {
        logHomeMix("MixHomeFragment startAnimation")

        binding?.lottie?.run {
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    /**
     * The link text is set once. Visibility follows each network state emission, and if the view
     * model offers no state, the tip never updates from here.
     */
    private fun observeNetworkState() {
        binding?.networkTip?.run {
            // 为了响应点击事件，必须设置MovementMethod
            movementMethod = LinkMovementMethod.getInstance();
            // 去除点击后的背景色
            highlightColor = Color.TRANSPARENT;
            // 设置要显示的文本
            text = buildNetworkTipText()
        }
        homeViewModel.getNetworkState()?.observe(viewLifecycleOwner) {
            updateNetworkTip()
        }
    }

    /**
     * The color span ends one character before the end, while the click span covers the whole
     * action. With 25 and 4 characters, color covers 25 to 28 and the click span covers 25 to 29.
     */
    private fun buildNetworkTipText(): SpannableStringBuilder {
        val usage: String? = context?.getString(AdvR.string.thing_no_net_info)
        val highlight: String? = context?.getString(AdvR.string.Help)
        val usageLength: Int = usage?.length ?: 0
        val highlightLength: Int = highlight?.length ?: 0
        return SpannableStringBuilder().apply {
            append(usage)
            append(highlight)
            setSpan(
                ForegroundColorSpan(ThingTheme.m4),
                usageLength,
                length - 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens the network diagnosis route.
                        Router.open(Router.build(context, "netdiagnosis_home"))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ThingTheme.m4
                        ds.isUnderlineText = false // 去掉下划线
                    }
                },
                usageLength,
                usageLength + highlightLength,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Shown only when no network is available. Pull-to-refresh also calls this, so the tip catches
     * up on each refresh.
     */
    private fun updateNetworkTip() {
        binding?.networkTip?.visibility =
            if (NetworkUtil.networkAvailable(requireContext())) View.GONE else View.VISIBLE
    }

    /**
     * Starts in the selected style. Clicking moves to position 0, and the page callback then sets
     * the matching style.
     */
    private fun initNormalTab() {
        applySelectedTabStyle()

        binding?.tvNormalTab?.setOnClickListener {
            binding?.pager?.setCurrentItem(0, false)
        }
    }

    private fun applySelectedTabStyle() {
        binding?.tvNormalTab?.apply {
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    ThemeR.color.colorResLowerD
                )
            )
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    private fun applyUnselectedTabStyle() {
        binding?.tvNormalTab?.apply {
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    ThemeR.color.colorResLowerF
                )
            )
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * Pull gestures start onRefreshRequested, and canScrollUp answers the refresher's child-scroll
     * check. When refreshing turns false, the spinner stops and the global loading dialog is
     * dismissed.
     */
    private fun initRefresher() {
        binding?.refresher?.run {
            setOnRefreshListener {
                onRefreshRequested()
            }
        }

        binding?.refresher?.setSwipeChildScroll { child: View, x: Float, y: Float ->
            canScrollUp(child, x, y)
        }
        homeViewModel.refreshing.observe(viewLifecycleOwner) {
            logHomeMix(
                "MixHomeFragment initRefresher observe refreshing: $it"
            )
            if (!it) {
                binding?.refresher?.setRefreshing(it)
                GlobalLoadingDialog.dismiss()
            }
        }
    }

    /**
     * The network tip is updated first, then the view model is told about the pull before
     * loadData. The open room page is asked to refresh as well.
     */
    private fun onRefreshRequested() {
        updateNetworkTip()
        homeViewModel.onPullRefresh()
        homeViewModel.loadData()
        notifyRoomPageRefresh()
    }

    /**
     * With a zero-height app bar, the answer is whether the current page's list can scroll up.
     * Otherwise the result is false only when the app bar top is 0 (fully expanded): a top of -120
     * gives true whatever the list state.
     */
    private fun canScrollUp(child: View, x: Float, y: Float): Boolean {
        if (binding?.appBarLayout?.height == 0) {
            logHomeMix("MixHomeFragment canScrollUp: AppBarLayout height = 0")
            val currentRecyclerView = getCurrentRecyclerView(binding?.pager)
            val canScrollUp = currentRecyclerView?.canScrollVertically(-1) == true
            logHomeMix("MixHomeFragment canScrollUp: $canScrollUp, x: $x, y: $y")
            return canScrollUp
        } else {
            logHomeMix("MixHomeFragment canScrollUp: AppBarLayout height > 0")
            // 获取AppBarLayout的当前状态，判断是否完全展开
            val isAppBarExpanded = binding?.appBarLayout?.top == 0
            val appBarLayoutTop = binding?.appBarLayout?.top
            val currentRecyclerView = getCurrentRecyclerView(binding?.pager)
            val canScrollUp = currentRecyclerView?.canScrollVertically(-1) == true
            logHomeMix(
                "MixHomeFragment canScrollUp: $canScrollUp, isAppBarExpanded:$isAppBarExpanded x: $x, y: $y appBarLayoutTop:$appBarLayoutTop"
            )
            return if (isAppBarExpanded) {
                logHomeMix(
                    "MixHomeFragment canScrollUp: $canScrollUp, isAppBarExpanded:true, returning false"
                )
                false
            } else {
                if (!canScrollUp) {
                    logHomeMix(
                        "MixHomeFragment canScrollUp: $canScrollUp, isAppBarExpanded:false, returning true"
                    )
                    true
                } else {
                    logHomeMix("MixHomeFragment canScrollUp: true, isAppBarExpanded:false, returning true")
                    true
                }
            }
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView, whose layout manager finds the page
     * at currentItem. A page that is a RecyclerView is returned as is. Otherwise its first child
     * is used, or a nested pager with id pager is searched recursively. Any missing step or
     * exception yields null.
     */
    private fun getCurrentRecyclerView(viewPager: ViewPager2?): RecyclerView? {

        var currentRecyclerView: RecyclerView? = null
        try {
            val adapter = ((viewPager?.getChildAt(0) as? RecyclerView)) ?: return currentRecyclerView
            val currentItem = viewPager.currentItem
            logHomeMix("MixHomeFragment getCurrentRecyclerView: currentItem = $currentItem")
            val findViewByPosition =
                adapter.layoutManager?.findViewByPosition(currentItem) ?: return currentRecyclerView
            val rvChild = if (findViewByPosition is RecyclerView) {
                logHomeMix("MixHomeFragment getCurrentRecyclerView: found RecyclerView directly")
                return findViewByPosition
            } else {
                if ((findViewByPosition as? ViewGroup)?.childCount ?: 0 > 0) {
                    (findViewByPosition as ViewGroup).getChildAt(0)
                } else {
                    return currentRecyclerView
                }
            }

            currentRecyclerView = if (rvChild is RecyclerView) {
                logHomeMix("MixHomeFragment getCurrentRecyclerView: found RecyclerView in child")
                rvChild
            } else {
                val innerViewPager = rvChild.findViewById<ViewPager2>(AdvR.id.pager)
                if (innerViewPager == null) {
                    logHomeMix("MixHomeFragment getCurrentRecyclerView: innerViewPager is null")
                    return null
                }
                logHomeMix("MixHomeFragment getCurrentRecyclerView: found inner ViewPager2")
                getCurrentRecyclerView(innerViewPager)
            }
        } catch (e: Exception) {
            L.e("MixHomeFragment", e.message)
        }
        return currentRecyclerView
    }

    /**
     * If the family service is missing, the homeId value is the string "null", because Kotlin's
     * toString on a null receiver returns that.
     */
    private fun reportHomeExposedEvent() {
        StatUtil.setStatEvent(
            "6aef3c498f601799630deb4bccf00dc2",
            hashMapOf("homeId" to familyService?.getCurrentHomeId().toString())
        )
    }

    /**
     * Stores false under the username followed by "_needShowTip" in the SwitchLogin preferences.
     * With no logged-in user the template writes "null_needShowTip".
     */
    private fun updateNeedShow() {
        context?.let {
            val sharedPreferences = it.getSharedPreferences("SwitchLogin", Context.MODE_PRIVATE)
            val username = LoginUserProvider.getUserInstance()?.user?.username
            val editor = sharedPreferences.edit()
            editor.putBoolean("${username}_needShowTip", false)
            editor.apply()
            editor.apply()
        }
    }

    /**
     * A nested class holding an explicit fragment reference. A click hides the server tip and
     * records that it should not be shown again.
     */
    class ChangeServerSpan(private val fragment: MixHomeFragment) : ClickableSpan() {
        override fun onClick(widget: View) {
            fragment.binding?.changeServerTip?.visibility = View.GONE
            fragment.updateNeedShow()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ThingTheme.m4
            ds.isUnderlineText = false // 去掉下划线
        }
    }

    /**
     * Only the true flag is sent from this fragment, on each pull-to-refresh.
     */
    private fun notifyRoomPageRefresh() {
        roomPagesViewModel.notifyRoomPageRefreshEvent(true)
    }

    /**
     * Runs at construction, before onCreate, so both router events fire for each new instance,
     * including those made by create().
     */
    init {
        Router.notifyEvent("space_home_card_service_initialized")
        Router.notifyEvent("home_card_custom_initialized")
        logHomeMix("MixHomeFragment home_card_custom_initialized init")
    }
}
