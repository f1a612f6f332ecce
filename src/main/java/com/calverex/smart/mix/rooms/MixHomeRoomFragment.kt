/*
 * Shows one room's devices as a RecyclerView page inside the tabbed mixed home screen. newInstance
 * puts the room tab bean and a scroll flag into the arguments. onViewCreated reads them, builds a
 * per-fragment device view model, two activity-scoped view models and the adapter, then configures
 * the list and starts the first load. Later loads come from the shared refreshing flag and the
 * current-room id, and refreshData ignores a request unless this fragment's room is the selected
 * one. After a scroll settles, or when the room's refreshing flag turns true, each visible holder
 * is told whether more than half its height is on screen.
 */
package com.calverex.smart.mix.rooms

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.base.R
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.home.adv.logHomeMix
import com.calverex.smart.home.adv.api.mix.MixRoomPagesViewModel
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.api.service.DeviceListStyle
import com.calverex.smart.home.adv.databinding.FragmentMixHomeRoomBinding
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.mix.home.MixHomeViewModel
import com.calverex.smart.mix.home.bean.MixRoomTabBean
import com.calverex.smart.space.api.listener.IItemViewVisibleListener
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService
import com.calverex.smart.theme.ThingTheme
import unnamed.DeviceCapabilities
import unnamed.GridSpanCalculator
import unnamed.GridItemDecoration
import unnamed.ListItemDecoration
import unnamed.RoomDevicesAdapter
import unnamed.MixHomeViewModelFactory

/**
 * Also acts as the OnListChangeCallback handed to RoomDevicesAdapter in initData.
 */
class MixHomeRoomFragment : Fragment(), OnListChangeCallback {
    /**
     * Read from arguments in onViewCreated and used only in log lines here.
     */
    private var roomTabBean: MixRoomTabBean? = null
    private var binding: FragmentMixHomeRoomBinding? = null
    /**
     * Built directly in initData rather than through ViewModelProvider, so each room page has its
     * own instance, and it is cleared in onDestroy.
     */
    private var devicesViewModel: MixRoomDevicesViewModel? = null
    private var homeViewModel: MixHomeViewModel? = null
    private var pagesViewModel: MixRoomPagesViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: RoomDevicesAdapter? = null

    /**
     * Makes onResume log only the first resume of this instance; it is never reset.
     */
    private var resumed: Boolean = false
    /**
     * The service lookup is deferred until first use and then cached; the result may be null, and
     * every reader falls back through safe calls.
     */
    private val wholeHouseServiceLazy = lazy { serviceOf(AbsWholeHouseService::class) }
    val wholeHouseService get() = wholeHouseServiceLazy.value
    
    /**
     * Wide items fill a whole row, while device cells take one column. With spanCount 4, a type-1
     * item takes 1 column in GRID style (also the default when the service is missing) and 4
     * columns in any other style; type 2 always takes 1, and any other type takes 4.
     */
    private fun createSpanSizeLookup(spanCount: Int): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter?.getItemViewType(position)) {
                    1 -> {
                        if ((wholeHouseService?.roomDeviceStyle ?: DeviceListStyle.GRID) != DeviceListStyle.GRID) spanCount else 1
                    }
                    2 -> 1
                    else -> spanCount
                }
            }
        }
    }

    private fun setupRecyclerView() {
        recyclerView = binding?.recyclerView
        // P3 is the outer page padding and P4 the gap between devices, both converted from dp to
        // pixels before the span count and padding are computed.
        val horizontalPadding = ThingThemeUtil.dp2px(getContext(), ThingTheme.getDimen("P3"))
        val deviceGap = ThingThemeUtil.dp2px(getContext(), ThingTheme.getDimen("P4"))
        recyclerView?.translationY = -getAppDimen(R.dimen.G).toFloat()

        // The column count is computed even when the staggered list is used, where it is ignored.
        val spanCount = GridSpanCalculator.calculateSpanCount(
            getContext(),
            DeviceCapabilities.isTablet(),
            null,
            DeviceCapabilities.spanCounts()[0],
            horizontalPadding,
            deviceGap,
        )
        // The two-column list appears only on tablets whose room style is LIST; phones always get
        // the grid.
        val isList = DeviceCapabilities.isTablet() && wholeHouseService?.roomDeviceStyle == DeviceListStyle.LIST
        if (isList) {
            recyclerView?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            recyclerView?.layoutManager = GridLayoutManager(getContext(), spanCount).also {
                it.spanSizeLookup = createSpanSizeLookup(spanCount)
            }
        }
        // Each side's padding is the device gap minus the page padding, so the outer margin plus
        // the item decorations stay consistent with the inner gap; a negative result is passed
        // through as is.
        recyclerView?.setPadding((deviceGap - horizontalPadding).toInt(), 0, (deviceGap - horizontalPadding).toInt(), 0)
        // The adapter must already exist here, which is why onViewCreated calls initData first.
        recyclerView?.adapter = adapter
        if (isList) {
            recyclerView?.addItemDecoration(ListItemDecoration())
        } else {
            recyclerView?.addItemDecoration(GridItemDecoration())
        }
        // 去掉刷新时的移动动画
        recyclerView?.itemAnimator = null
        // 适配从无到有的异步数据加载逻辑，在新增后让 recyclerView 滚动到顶部
        adapter?.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Only an insert at the start (for example the first batch arriving into an empty
                // list) scrolls back to the top; appends further down leave the scroll position
                // alone.
                if (positionStart == 0) {
                    recyclerView?.scrollToPosition(0)
                }
            }
        })
        recyclerView?.addOnChildAttachStateChangeListener(object: RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            /**
             * 如果 item detached 出去了，说明 dismiss 了，需要 trigger item visible change
             */
            override fun onChildViewDetachedFromWindow(view: View) {
                // The adapter position is used to look up the holder; if either step fails, no
                // listener is called.
                val index = recyclerView?.getChildAdapterPosition(view) ?: -1
                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(index)
                if (viewHolder != null && viewHolder is IItemViewVisibleListener) {
                    viewHolder.onItemViewVisible(false)
                }
            }
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set on every scroll delta and consumed once the list comes to rest, so the
            // visibility pass runs once per fling or drag instead of on every frame.
            private var pendingScrollCheck = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (pendingScrollCheck) {
                            checkItemVisibility(recyclerView)
                            pendingScrollCheck = false
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                pendingScrollCheck = true
            }
        })
    }

    /**
     * If both view models are null, both sides are null and this returns true.
     */
    private fun isCurrentRoom(): Boolean = pagesViewModel?.currentRoomIdObserver?.value == devicesViewModel?.selectedRoomId

    /**
     * 检查屏幕内各 item 的可见高度是否超过一半，并通知实现了 IItemViewVisibleListener 的 ViewHolder
     */
    private fun checkItemVisibility(recyclerView: RecyclerView) {
        // StaggeredGridLayoutManager is not a GridLayoutManager, so the two branches never
        // overlap; any other manager is skipped.
        when (val layoutManager = recyclerView.layoutManager) {
            is StaggeredGridLayoutManager -> {
                // Despite the names, lastPositions receives the first visible position of each
                // span and firstPositions the last one; the min and max below still give the full
                // visible range.
                val lastPositions = IntArray(layoutManager.spanCount)
                val firstPositions = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(lastPositions)
                layoutManager.findLastVisibleItemPositions(firstPositions)
                // spanCount is at least 1, so the arrays are never empty and the 0 fallback only
                // guards the nullable min and max.
                val firstIndex = lastPositions.minOrNull() ?: 0
                val lastIndex = firstPositions.maxOrNull() ?: 0
                for (i in firstIndex .. lastIndex) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder != null) {
                        val itemView = viewHolder.itemView
                        val visibleRect = Rect()
                        itemView.getGlobalVisibleRect(visibleRect)
                        // Integer halving: a 201 px item needs more than 100 px visible, so 101 px
                        // counts as visible and 100 px does not.
                        val isVisible = visibleRect.height() > itemView.height / 2

                        if (viewHolder is IItemViewVisibleListener) {
                            viewHolder.onItemViewVisible(isVisible)
                        }
                    }
                }
            }
            is GridLayoutManager -> {
                // The grid range comes straight from the layout manager; positions without a bound
                // holder are skipped by the null check below.
                val firstIndex = layoutManager.findFirstVisibleItemPosition()
                val lastIndex = layoutManager.findLastVisibleItemPosition()
                for (i in firstIndex .. lastIndex) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder != null) {
                        val itemView = viewHolder.itemView
                        val visibleRect = Rect()
                        itemView.getGlobalVisibleRect(visibleRect)
                        val isVisible = visibleRect.height() > itemView.height / 2

                        if (viewHolder is IItemViewVisibleListener) {
                            viewHolder.onItemViewVisible(isVisible)
                        }
                    }
                }
            }
        }
    }

    private fun initData() {
        // 从传递的 Bundle 中，获取 RoomId
        val tabBean = requireArguments().getSerializable("roomTabBean") as? MixRoomTabBean
        // 初始化 ViewModel，和 TabId 绑定，ViewModel 负责这个 Tab Fragment 的数据维护
        val roomId = tabBean?.roomId ?: -1L
        val scrollToDevice = requireArguments().getBoolean("scrollToDevice", false)
        devicesViewModel = MixRoomDevicesViewModel(this, roomId, scrollToDevice)
        // These two are scoped to the activity, so every room page shares the same refreshing flag
        // and current-room id.
        homeViewModel = ViewModelProvider(requireActivity(), MixHomeViewModelFactory(requireActivity())).get(
            MixHomeViewModel::class.java)
        pagesViewModel = ViewModelProvider(requireActivity()).get(
            MixRoomPagesViewModel::class.java)
        // LiveData only delivers once the view lifecycle reaches STARTED, after onViewCreated
        // returns, so the adapter and list exist when these callbacks first run.
        homeViewModel?.refreshing?.observe(viewLifecycleOwner) { refreshing ->
            logHomeMix("MixHomeRoomFragment initData observe refreshing: $refreshing. roomId: ${devicesViewModel?.selectedRoomId}")
            if (refreshing) {
                // A pull-to-refresh on the home screen forces a non-cached batch load, which
                // refreshData still limits to the selected room.
                refreshData(false, true)
            }
        }
        pagesViewModel?.currentRoomIdObserver?.observe(viewLifecycleOwner) { currentRoomId ->
            // 仅当前选中的 Tab 触发数据刷新
            logHomeMix("MixHomeRoomFragment initData observe currentRoomId: $currentRoomId roomId: ${devicesViewModel?.selectedRoomId}")
            // Switching tabs uses the cache unless the room is flagged as needing a refresh; with
            // no view model, the default true forces a fresh load.
            refreshData(!(devicesViewModel?.mIsNeedRefresh ?: true))
        }

        devicesViewModel?.mRefreshing?.observe(viewLifecycleOwner) {
            if (it && isCurrentRoom()) {
                logHomeMix("MixHomeRoomFragment initData observe checkItemVisibility roomId: ${devicesViewModel?.selectedRoomId}")
                recyclerView?.apply {
                    // Posted so the check runs after the pending layout pass has placed the new
                    // items.
                    post { checkItemVisibility(this) }
                }
            }
        }
        adapter = RoomDevicesAdapter(
            devicesViewModel,
            true,
            true,
            LayoutInflater.from(getContext()),
            this,
        )
    }

    /**
     * 检查 LayoutManager 是否需要随布局样式切换而更新
     */
    fun recheckLayoutManager() {
        // Phones never use the list style, so there is nothing to switch.
        if (!DeviceCapabilities.isTablet()) return

        val useListLayout = wholeHouseService?.roomDeviceStyle == DeviceListStyle.LIST
        // Encodes the current manager as 1 for the staggered list, 0 for the grid and -1 for none;
        // -1 never matches, so a missing manager is always replaced.
        val currentUseListLayout = when (recyclerView?.layoutManager ?: null) {
            is StaggeredGridLayoutManager -> 1
            is GridLayoutManager -> 0
            else -> -1
        }

        if (currentUseListLayout == if (useListLayout) 1 else 0) {
            logHome("RoomDevicesPager => reCheckLayoutManager: no need to recheck layoutManager, current:$currentUseListLayout, should:${if (useListLayout) 1 else 0}")
            return
        }

        recyclerView?.run {
            // 全部移除
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            // 重新设置布局管理器
            val horizontalPadding = ThingThemeUtil.dp2px(context, ThingTheme.getDimen("P3"))
            val deviceGap = ThingThemeUtil.dp2px(context, ThingTheme.getDimen("P4"))

            val spanCount = GridSpanCalculator.calculateSpanCount(
                context,
                DeviceCapabilities.isTablet(),
                null,
                DeviceCapabilities.spanCounts()[0],
                horizontalPadding,
                deviceGap,
            )
            val isList = DeviceCapabilities.isTablet() && wholeHouseService?.roomDeviceStyle == DeviceListStyle.LIST

            if (isList) {
                layoutManager = StaggeredGridLayoutManager(
                    2,
                    StaggeredGridLayoutManager.VERTICAL
                )
            } else {
                layoutManager = GridLayoutManager(context, spanCount).also {
                    it.spanSizeLookup = createSpanSizeLookup(spanCount)
                }
            }
            if (DeviceCapabilities.isTablet() && wholeHouseService?.roomDeviceStyle == DeviceListStyle.LIST) {
                addItemDecoration(ListItemDecoration())
            } else {
                addItemDecoration(GridItemDecoration())
            }
            // The new manager needs every item re-bound, since span sizes and decorations have
            // changed.
            adapter?.notifyDataSetChanged()
        }
    }

    fun refreshData(useCache: Boolean, batch: Boolean = false) {
        // Returns before onCreateView or after the view is gone, so no load is started without a
        // list to show it.
        if (view == null) return
        // 仅允许当前 Tab 刷新
        if (isCurrentRoom()) {
            devicesViewModel?.loadRoomData(useCache, batch, false, adapter?.list)
            if (!useCache) {
                // Only a real network or non-cache load clears the need-refresh flag; cached loads
                // leave it set for the next tab switch.
                devicesViewModel?.mIsNeedRefresh = false
            }
        }
    }

    /**
     * A cached reload followed by a layout check, used when the display style may have changed
     * without new data.
     */
    fun reloadAndRecheck() {
        refreshData(true)
        recheckLayoutManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logHomeMix("MixHomeRoomFragment onCreate")

        // The fragment is registered with the space card service as soon as it is created, before
        // any view exists.
        serviceOf(AbsSpaceHomeCardService::class)?.attachFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent container, so root layout params come only from the binding's
        // own layout.
        val newBinding = FragmentMixHomeRoomBinding.inflate(inflater)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        logHomeMix("MixHomeRoomFragment onDestroy")
        // References are released here rather than in onDestroyView; once they are null, every
        // later call falls through its safe calls and does nothing.
        recyclerView?.adapter = null
        recyclerView = null
        adapter = null
        binding = null
        devicesViewModel = null
        roomTabBean = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Logs roomTabBean's id here, while initData keys the view model by its roomId.
        logHomeMix("MixHomeRoomFragment onDestroyView:${this.hashCode()} roomId: ${roomTabBean?.id} roomName: ${roomTabBean?.name}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomTabBean = requireArguments().getSerializable("roomTabBean") as? MixRoomTabBean
        logHomeMix("MixHomeRoomFragment onViewCreated:${this.hashCode()} roomId: ${roomTabBean?.id} roomName: ${roomTabBean?.name}")

        // Order matters: initData creates the adapter and view models that setupRecyclerView
        // attaches, and the first load needs the adapter's list.
        initData()
        setupRecyclerView()
        // 首次初始化
        devicesViewModel?.loadRoomData(false, false, true, adapter?.list)
    }

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            logHomeMix("MixHomeRoomFragment onResume")
            resumed = true
        }
    }

    /**
     * Both list-change hooks have empty bodies, so updates reported through them have no effect
     * here.
     */
    override fun onListStartUpdate() {
        // nothing
    }

    override fun onListChanged(currentDeviceCount: Int) {
    }

    companion object {
        /**
         * The argument keys must match the ones read in initData and onViewCreated; scrollToDevice
         * defaults to false and goes to MixRoomDevicesViewModel.
         */
        fun newInstance(
            roomTabBean: MixRoomTabBean,
            scrollToDevice: Boolean = false
        ): MixHomeRoomFragment {
            return MixHomeRoomFragment().apply {
                // 利用 Bundle 传递参数
                arguments = Bundle().apply {
                    putSerializable("roomTabBean", roomTabBean)
                    putBoolean("scrollToDevice", scrollToDevice)
                }
            }
        }
    }
}
