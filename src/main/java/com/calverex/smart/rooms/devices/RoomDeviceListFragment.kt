/*
 * Shows the rooms of the current family as a swipeable ViewPager2 of device lists, either as a
 * home tab (the "asTab" argument) with a tab strip and group menu, or as a standalone screen with
 * a title and back button. The fragment arguments build a RoomDevicesViewModel whose LiveData
 * (room list, room groups, has-rooms state, selected index) drive the RoomPagerAdapter, the tabs,
 * the menu label and the empty state. Page selection, room activation, family switches and menu
 * picks all end in scrollToRoom, which asks the laid-out BaseRoomPager for that room to select
 * itself with cache and batch flags. onCreate must run before the pager adapter is first used,
 * because the adapter captures the activity result launcher assigned there, and binding only
 * exists from onCreateView on.
 */
package com.calverex.smart.rooms.devices

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.ContextManager
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.base.R.dimen
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import com.calverex.smart.device.list.api.ui.ListenersHolder
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.IRefresher
import com.calverex.smart.home.adv.api.base.BaseRoomPager
import com.calverex.smart.home.adv.api.interf.OnRoomActiveListener
import com.calverex.smart.home.adv.api.interf.SpaceRoomSelectCallback
import com.calverex.smart.home.adv.api.service.AbsRoomLightModuleService
import com.calverex.smart.home.adv.api.util.ActivityUtil
import com.calverex.smart.home.adv.databinding.FragmentHomeAdvDevicesInRoomsBinding
import com.calverex.smart.home.adv.findPredictChild
import com.calverex.smart.home.adv.logHomeRoom
import com.calverex.smart.home.adv.pop.ITextBean
import com.calverex.smart.home.adv.pop.RoomListItemClickListener
import com.calverex.smart.home.adv.pop.RoomManagerPopView
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.AbsHomeLogicService
import com.calverex.smart.homepage.block.common.CommonBundleBlock
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.rooms.IRoomTabChangeListener
import com.calverex.smart.space.api.service.AbsSingleRoomSpaceService
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService
import com.calverex.smart.space.api.service.AbsSpaceService
import com.calverex.smart.theme.R.color
import com.calverex.smart.theme.R.dimen as themeDimen
import com.calverex.smart.theme.ThingTheme
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.ActivityNavigator
import unnamed.DeviceListCounter
import unnamed.DeviceUtils
import unnamed.DrawableTintHelper
import unnamed.HomeToolbarDataSource
import unnamed.NavigationHelper
import androidx.activity.result.ActivityResultLauncher as ResultCallback
import unnamed.BackPressedCallback
import unnamed.RoomTabTracker
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.StatusBarUtils
import unnamed.RoomPageTransformer
import com.calverex.smart.homepage.getAppColor as getColor
import unnamed.RoomListProvider

// lazy 延迟加载，用的时候才会初始化
class RoomDeviceListFragment : BaseFragment(), OnRoomActiveListener, IRefresher, ListenersHolder,
    OnListChangeCallback, IRoomTabChangeListener {

    /**
     * Runs on every construction, before any lifecycle callback, so this route key is prepared
     * before onCreate looks up services.
     */
    init {
        Router.prepare("space_home_card_service_initialized")
    }

    /**
     * Assigned in onCreateView; every use below, including scrollToRoom and the family observer,
     * needs the view to have been created first or the lateinit access throws.
     */
    private lateinit var binding: FragmentHomeAdvDevicesInRoomsBinding

    // 对应 Activity Result 注册器
    private var activityResultLauncher: ResultCallback<Intent>? = null

    /**
     * Resolved once on first use and may be null when no implementation is registered, so every
     * call on it is a safe call.
     */
    private val familyService: AbsFamilyService?
        by lazy { serviceOf() }
    private val commonLogicService: AbsHomeCommonLogicService?
        by lazy { serviceOf() }

    /**
     * Built on first access from the arguments; unlike isAsTab, requireArguments throws when the
     * fragment has no arguments, and a missing roomId becomes -1.
     */
    private val viewModel: RoomDevicesViewModel by lazy {
        RoomDevicesViewModel(
            this,
            requireArguments().getBoolean("asTab", false),
            requireArguments().getLong("roomId", -1L),
            requireArguments().getBoolean("scrollToDevice", false)
        )
    }

    /**
     * Created once per fragment and reused after family switches; it takes the launcher value
     * current at first access, so it must not be touched before onCreate assigns
     * activityResultLauncher.
     */
    private val pagerAdapter: RoomPagerAdapter by lazy {
        RoomPagerAdapter(
            this,
            viewModel,
            RecyclerView.RecycledViewPool(),
            isAsTab(),
            this,
            this,
            childFragmentManager,
            this,
            activityResultLauncher,
            isScrollToScene(),
            isScrollToStandard()
        )
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; on a family switch it reattaches the
     * same adapter and reloads the room list.
     */
    private val familyObserver: OnFamilyChangeObserver by lazy {
        OnFamilyChangeObserver { familyId, familyName ->
            logHomeRoom("onFamilyChangeObserver>>> familyId:${familyId} familyName:${familyName}")

            // 切换家庭后重新设置 viewpager 的 adapter
            binding.pager.adapter = pagerAdapter

            // 非 Tab 模式时沿用当前房间，否则不指定房间
            val isTabMode = viewModel.isTabMode()
            // The room is read before loadRoomList runs, so it is the room shown for the old
            // family; for example, standalone mode with current room 12 reloads with 12, while tab
            // mode always passes -1.
            val room = viewModel.currentRoom
            val currentRoomId = if (!isTabMode && room != null) room.id else -1L

            viewModel.loadRoomList(currentRoomId, false)
            // Asks the pager page for that captured room, if one is laid out, to select itself
            // with cache and without batch.
            room?.let { selectRoom(it) }
        }
    }

    override fun getLogTag(): String = "RoomDeviceListFragment"

    /**
     * Paired with onTabShown; both run the "room_page_tab_change" block registered in onCreate,
     * differing only in the isEnter flag.
     */
    override fun onTabHidden() {
        logHomeRoom("onTabLeave")
        commonLogicService?.executeBlock("room_page_tab_change", Bundle().apply {
            putBoolean("isEnter", false)
        })
    }

    /**
     * Reapplies status bar colour and reports exposure every time the tab comes back, not just on
     * first display.
     */
    override fun onTabShown() {
        logHomeRoom("onTabEnter")
        // 更新系统栏颜色
        initStatusBar()
        reportHomeExposedEvent()
        commonLogicService?.executeBlock("room_page_tab_change", Bundle().apply {
            putBoolean("isEnter", true)
        })
    }

    /**
     * Does nothing when the view model has no current room yet.
     */
    fun refreshCurrentRoom(useCache: Boolean, batch: Boolean) {
        viewModel.currentRoom?.let { scrollToRoom(room = it, cache = useCache, batch = batch) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the fragment starts, as the Activity Result API requires;
        // every result is passed to onActivityResult.
        activityResultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            onActivityResult(result)
        }

        // Tab mode asks the multi-room space service and standalone mode the single-room one; both
        // receive the same launcher, initial room id and callback, which stores the chosen room in
        // the view model.
        if (isAsTab()) {
            serviceOf<AbsSpaceService>()?.selectRoom(
                this, activityResultLauncher,
                requireArguments().getLong("roomId", -1L), roomSelectCallback
            )
        } else {
            serviceOf<AbsSingleRoomSpaceService>()?.selectRoom(
                this, activityResultLauncher,
                requireArguments().getLong("roomId", -1L), roomSelectCallback
            )
        }

        serviceOf<AbsSpaceHomeCardService>()?.attachFragment(this)

        familyService?.registerFamilyChangeObserver(familyObserver)
        // Tab-only setup; DeviceListCounter.onDeviceListCreated here is balanced by
        // onDeviceListDestroyed in onDestroy under the same condition.
        if (isAsTab()) {
            ContextManager.attachActivity(requireActivity())
            serviceOf<AbsDeviceListService>()?.providerCreated(
                requireContext(),
                this,
                this,
                DeviceListCounter.onDeviceListCreated()
            )
        }
        // Any exception from the device list config is printed and swallowed so the rest of
        // onCreate still runs.
        try {
            serviceOf<AbsDeviceListService>()?.getDeviceListConfig()
                ?.deviceListController?.addActivity(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both calls share one try, so if onCustomMenuCreated throws, onContainerCreated is
        // skipped.
        try {
            serviceOf<AbsRoomLightModuleService>()?.onCustomMenuCreated(this@RoomDeviceListFragment)
            serviceOf<AbsRoomLightModuleService>()?.let { it.onContainerCreated(this, this) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isAsTab()) {
            RoomTabTracker.attach(this)
        }
        // These two block keys are the ones later executed by the tab change handlers, page
        // selection and the room menu.
        commonLogicService?.addLogic(CommonBundleBlock(this, "room_page_tab_change"))
        commonLogicService?.addLogic(CommonBundleBlock(this, "room_page_refresh_event"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeAdvDevicesInRoomsBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Tears down in reverse of onCreate: tab-only counter and tracker, then the view model (errors
     * printed), then the family observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isAsTab()) {
            DeviceListCounter.onDeviceListDestroyed()
        }
        if (isAsTab()) {
            RoomTabTracker.detach(this)
        }
        try {
            viewModel.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        familyService?.unregisterFamilyChangeObserver(familyObserver)
    }

    /**
     * Only an empty list triggers a refresh, and only while the tabs are visible, which
     * onViewCreated limits to tab mode.
     */
    override fun onListChanged(count: Int) {
        if (count == 0) {
            val tabs = binding.tabs
            if (tabs.visibility == View.VISIBLE) {
                tabs.refreshTabs()
            }
        }
    }

    override fun onListStartUpdate() {

    }

    /**
     * The holder is cleared while paused; onResume binds a fresh RoomListProvider over the same
     * view model each time.
     */
    override fun onPause() {
        super.onPause()
        serviceOf<AbsDeviceListService>()?.bindDeviceInfoHolder(null)
    }

    override fun onResume() {
        super.onResume()
        initStatusBar()
        serviceOf<AbsDeviceListService>()?.bindDeviceInfoHolder(RoomListProvider(viewModel))
    }

    /**
     * Reacts only when the activated room is the page currently shown, compared by adapter item
     * id, then selects it using cache.
     */
    override fun onRoomActive(room: IRoomUIBean) {
        val pager = binding.pager
        if (pagerAdapter.getItemId(pager.currentItem) == room.id) {
            scrollToRoom(room, true, false)
        }
    }

    /**
     * Tab mode gets the service header, toolbar with family name and tab strip; standalone mode
     * gets a coloured toolbar, title, back button and back-press handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAsTab()) {
            binding.root.background = null
            serviceOf<AbsHomeLogicService>()?.onFragmentCreated(this)

            // 添加 Header
            serviceOf<AbsRoomLightModuleService>()?.addCustomHeader(binding.header)

            binding.backButton.visibility = View.GONE

            binding.toolbarTopView.visibility = View.VISIBLE

            // Inflated without attaching; HomeToolbarDataSource places it into toolbarTopView, and
            // the family name LiveData keeps its name text updated for the view lifecycle.
            val toolbarView = layoutInflater
                .inflate(
                    R.layout.fragment_room_devices_toolbar_selection,
                    binding.toolbarTopView, false
                )
            val toolbarDataSource = HomeToolbarDataSource(requireContext(), toolbarView, "homepage_room_add")
            toolbarDataSource.setupToolbar(this, requireContext(), binding.toolbarTopView)
            toolbarDataSource.familyName
                .observe(viewLifecycleOwner) {
                    toolbarView.findViewById<TextView>(R.id.name).text = it
                }
            binding.title.visibility = View.GONE
            binding.tabs.visibility = View.VISIBLE
            binding.tabsContainer.run {
                layoutParams.height = getAppDimen(R.dimen.home_adv_room_tabs_height)
            }
            binding.pager.run {
                setPadding(0, getAppDimen(R.dimen.home_adv_room_pager_padding), 0, 0)
            }
            // Only the tab-mode pager gets the larger touch slop.
            enlargeTabTouchSlop()

            viewModel.release()
        } else {
            binding.toolbarTopView.setBackgroundColor(getColor(color.colorResLowerL))
            binding.title.visibility = View.VISIBLE
            binding.tabs.visibility = View.GONE
            binding.backButton.setOnClickListener { this.onBackClick(it) }
            initBackPressed()
        }

        bindEmptyState(view)

        binding.menus.setOnClickListener { this.onMenusClick(it) }
        binding.menusTag.setOnClickListener { this.onMenusTagClick(it) }
        // Tablets allow the group tag a wider maximum width than phones.
        binding.menusTag.maxWidth = if (DeviceUtils.isPad()) {
            getAppDimen(dimen.dimenK)
        } else {
            getAppDimen(dimen.dimenF)
        }
        // Horizontal padding is half of dimenResLowerI minus dimenUpperB in pixels; for example 41
        // and 8 give 41 / 2 - 8 = 12 with integer division, and a larger dimenUpperB makes it
        // negative.
        val padding =
            (getAppDimen(themeDimen.dimenResLowerI) / 2 - getAppDimen(dimen.dimenUpperB))
        binding.menusTag.setPadding(padding, 0, padding, 0)
        binding.pager.setPageTransformer(RoomPageTransformer())
        // 预加载相邻页面
        binding.pager.offscreenPageLimit = 4
        binding.pager.adapter = pagerAdapter
        // Fires for swipes, tab taps and setCurrentItem calls that change the page.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val itemCount = pagerAdapter.itemCount
                // Drops positions outside the adapter, for example position 3 when only 3 rooms
                // remain after an update.
                if (position < 0 || position >= itemCount) {
                    return
                }
                val item = pagerAdapter.getRoom(position)
                // Swipe selection reloads without cache, unlike onRoomActive and selectRoom, and
                // then broadcasts the room change.
                scrollToRoom(item, false, false)
                // 滑动主动发送房间切换事件
                commonLogicService?.executeBlock("room_page_refresh_event", Bundle().apply {
                    putBoolean("isPullRefresh", false)
                    putLong("roomId", item.id)
                })
            }
        })

        // 设置 ViewPager2 内部 RecyclerView 的缓存并关闭动画
        val childAt = binding.pager.getChildAt(0)
        (childAt as? RecyclerView)?.setItemViewCacheSize(4)
        (childAt as? RecyclerView)?.itemAnimator = null

        binding.tabs.setup()
        binding.tabs.setViewPager(binding.pager)

        // In standalone mode the title takes the first room's name; an empty list leaves the old
        // title in place, while the adapter is updated in both modes.
        viewModel.roomList.observe(viewLifecycleOwner) { roomList ->
            if (!isAsTab()) {
                if (roomList.isNotEmpty()) {
                    binding.title.text = roomList[0].name
                }
            }
            pagerAdapter.update(roomList)
        }

        // Example: groups [id 0, empty name, room A] and [id 5, "Floor1", room B] in tab mode show
        // the tag; current room B shows "Floor1", and room A shows the fallback string because its
        // group name is empty.
        viewModel.roomGroupList.observe(viewLifecycleOwner) { data ->
            if ((data.size == 1 && TextUtils.isEmpty(data[0].roomGroupName)) || !isAsTab()) {
                binding.menusTag.visibility = View.GONE
                binding.menus.visibility = View.VISIBLE
            } else {
                val room = viewModel.currentRoom

                val hasRoomId =
                    data.any { it.roomGroupId != 0L && it.rooms?.isNotEmpty() == true }

                val curGroupItem =
                    room?.let { g -> data.firstOrNull { r -> r.rooms?.any { it.roomId == g.id } == true } }

                if (hasRoomId) {
                    binding.menus.visibility = View.GONE
                    binding.menusTag.visibility = View.VISIBLE
                    if (curGroupItem == null) {
                        binding.menusTag.text = getString(R.string.room_no_tag_room_name)
                    } else {
                        if (!TextUtils.isEmpty(curGroupItem.roomGroupName)) {
                            binding.menusTag.text = curGroupItem.roomGroupName
                        } else {
                            binding.menusTag.text = getString(R.string.room_no_tag_room_name)
                        }
                    }
                } else {
                    binding.menus.visibility = View.VISIBLE
                    binding.menusTag.visibility = View.GONE
                }
            }
        }
        // Tints the arrow at the end of the tag; skipped when the fragment is detached or the
        // drawable is missing.
        context?.let { ContextCompat.getDrawable(it, R.drawable.room_tab_tag_name_arrow) }?.let {
            DrawableTintHelper.setCompoundDrawables(
                binding.menusTag, arrayOf(null, null, it, null),
                ColorStateList.valueOf(ThingTheme.B3().n3)
            )
        }

        // Jumps without animation; if the index differs from the current page, onPageSelected
        // above then selects that room.
        viewModel.getSelectedIndex().observe(viewLifecycleOwner) { index ->
            binding.pager.setCurrentItem(index, false)
        }
    }

    /**
     * Public entry that selects the room's page using cache and without batch.
     */
    fun selectRoom(room: IRoomUIBean) {
        scrollToRoom(room, true, false)
    }

    /**
     * Cache and batch are opposites here: refresh(false) reloads with cache false and batch true,
     * refresh(true) with cache true and batch false.
     */
    override fun refresh(useCache: Boolean) {
        viewModel.currentRoom?.let { scrollToRoom(room = it, cache = useCache, batch = !useCache) }
    }

    override fun setDataApplyListener(listener: IDeviceDataApplyListener) {
    }

    /**
     * Reports exposure each time the fragment becomes visible through this hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            reportHomeExposedEvent()
        }
    }

    /**
     * Pops the navigation stack first and finishes the activity only when there is nothing to pop.
     */
    private fun handleBackPress() {
        if (!NavigationHelper.findNavController(this).navigateUp()) {
            ActivityNavigator.finish(activity, 1)
        }
    }

    /**
     * Falls back to false when arguments are missing, so it is safe to call where viewModel would
     * throw.
     */
    private fun isAsTab(): Boolean {
        return arguments?.getBoolean("asTab", false) ?: false
    }

    private fun isScrollToScene(): Boolean {
        return arguments?.getBoolean("scrollToScene", false) ?: false
    }

    private fun isScrollToStandard(): Boolean {
        return arguments?.getBoolean("scrollToStandard", false) ?: false
    }

    /**
     * The callback is enabled and tied to the view lifecycle, so it is removed with the view and
     * never outlives it.
     */
    private fun initBackPressed() {
        val onBackPressedCallback =
            object : BackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
    }

    /**
     * Called from onResume and onTabShown; tab mode hands the colour to the theme service under
     * its key, standalone mode sets the status bar directly.
     */
    private fun initStatusBar() {
        logHomeRoom(" initStatusBar")
        val color = ContextCompat.getColor(requireContext(), color.colorResLowerC)
        if (isAsTab()) {
            serviceOf<AbsHomeThemeService>()?.initSystemBarColor("status_bar_thing_home_adv", color)
        } else {
            StatusBarUtils.setStatusBarColor(requireActivity(), color)
        }
    }

    /**
     * The callback is one-shot: invoked if set, then cleared so a later result cannot reach it
     * again.
     */
    private fun onActivityResult(result: ActivityResult) {
        ActivityUtil.resultCallback?.invoke(result)
        ActivityUtil.resultCallback = null
    }

    /**
     * Initialised at construction, before onCreate passes it to the space services; a null room is
     * forwarded as is.
     */
    private val roomSelectCallback = object : SpaceRoomSelectCallback {
        override fun onRoomSelected(room: IRoomUIBean?) {
            viewModel.setCurrentSpaceRoom(room)
        }
    }

    /**
     * Only pages currently laid out in the pager can match; if the room's page is not attached, no
     * pager is found and nothing is selected.
     */
    private fun scrollToRoom(room: IRoomUIBean, cache: Boolean, batch: Boolean) {
        val pager = binding.pager
        val pagerView = pager.findPredictChild { view, _ ->
            view is BaseRoomPager && view.isSameRoom(room)
        }
        (pagerView as BaseRoomPager?)?.onSelect(cache, batch)
    }

    private fun onBackClick(view: View) {
        handleBackPress()
    }

    /**
     * The plain menu button and the group tag open the same room popup.
     */
    private fun onMenusClick(view: View) {
        showRoomMenu(view)
    }

    private fun onMenusTagClick(view: View) {
        showRoomMenu(view)
    }

    /**
     * If the family service is absent, the safe call yields null and toString turns homeId into
     * the text "null".
     */
    private fun reportHomeExposedEvent() {
        //曝光
        StatUtil.setStatEvent(
            "a2e2b120ec060e985a3998ae986fa068",
            hashMapOf("homeId" to serviceOf<AbsFamilyService>()?.getCurrentHomeId().toString())
        )
    }

    private fun enlargeTabTouchSlop() {
        // Reads ViewPager2's field mRecyclerView by reflection and casts it to RecyclerView;
        // getDeclaredField throws NoSuchFieldException if that field is absent.
        val mRecyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        mRecyclerViewField.isAccessible = true
        val mRecyclerView = mRecyclerViewField.get(binding.pager) as RecyclerView

        // The slop is read from the current pager and multiplied, for example 8 px becomes 32 px,
        // so a drag must travel that far before paging starts; each new view creates a new pager,
        // so the multiplication does not stack.
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(mRecyclerView) as Int
        // 将 touchSlop 放大为原来的 4 倍
        touchSlopField.set(mRecyclerView, touchSlop * 4)
    }

    /**
     * Returns without showing anything when detached, when no group list has been loaded yet, or
     * when the view is gone.
     */
    private fun showRoomMenu(anchor: View) {
        val context = context ?: return
        val data = viewModel.roomGroupList.value ?: return
        val rootView = view ?: return
        RoomManagerPopView.showHub(context, anchor, rootView, data, isAsTab(), object :
            RoomListItemClickListener {
            override fun onItemClick(item: ITextBean) {
                if (isAsTab()) {
                    // In tab mode the popup only jumps pages; the refresh event is sent only if
                    // the picked room is in the adapter.
                    pagerAdapter.getRooms()?.firstOrNull { it.id == item.roomId }?.let {
                        val roomId = it.id
                        val index = pagerAdapter.indexOfRoom(roomId)
                        // indexOfRoom can report -1 for a missing id, in which case the page stays
                        // where it is.
                        if (index >= 0) {
                            binding.pager.setCurrentItem(index, false)
                        }
                        commonLogicService?.executeBlock(
                            "room_page_refresh_event", Bundle().apply {
                                putBoolean("isPullRefresh", false)
                                putLong("roomId", item.roomId)
                            })
                    }
                } else {
                    // Standalone mode has no room pages to jump to, so it reloads the list around
                    // the picked room instead.
                    viewModel.loadRoomList(item.roomId, false)
                    commonLogicService?.executeBlock("room_page_refresh_event", Bundle().apply {
                        putBoolean("isPullRefresh", false)
                        putLong("roomId", item.roomId)
                    })
                }
            }
        })
    }

    /**
     * The empty view is the inverse of the pager; the tabs container follows the pager only in tab
     * mode because standalone mode hides the tabs anyway.
     */
    private fun bindEmptyState(view: View) {
        viewModel.hasRoomsState.observe(viewLifecycleOwner) { exist ->
            binding.pager.visibility = if (exist) View.VISIBLE else View.GONE
            if (isAsTab()) {
                binding.tabsContainer.visibility = if (exist) View.VISIBLE else View.GONE
            }
            view.findViewById<View>(R.id.empty).visibility =
                if (!exist) View.VISIBLE else View.GONE
        }

        view.findViewById<TextView>(R.id.status).setText(R.string.thing_no_room)
        view.findViewById<TextView>(R.id.action).apply {
            setText(R.string.thing_no_room_to_add)
            setOnClickListener { this@RoomDeviceListFragment.openRoomManager(it) }
        }
    }

    /**
     * Opens the room management screen through the router's "room_manage" route; the clicked view
     * is not used.
     */
    private fun openRoomManager(view: View) {
        Router.open(RouteBuilder(requireContext(), "room_manage"))
    }
}
