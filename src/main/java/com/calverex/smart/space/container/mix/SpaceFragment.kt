/*
 * Shows one room's cards in a grid. The room id comes from the fragment arguments. When the view
 * is created, initData builds a SpaceViewModel, subscribes to the activity-scoped
 * MixRoomPagesViewModel, creates the adapter and starts collecting MQTT messages.
 * setupRecyclerView then attaches the grid, the span lookup, the spacing decoration and the
 * listeners, and an initial load follows. Most reloads go through refresh(), which only loads
 * while the shared current room id equals this fragment's room id. isLargeScreen switches the grid
 * between 8 and 4 columns and picks every large-screen spacing.
 */
package com.calverex.smart.space.container.mix

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.theme.R
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.adv.api.mix.MixRoomPagesViewModel
import com.calverex.smart.home.adv.api.util.ActivityUtil
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.space.api.bean.SpaceMqttInfo
import com.calverex.smart.space.api.listener.IItemViewVisibleListener
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService
import com.calverex.smart.space.api.service.AbsSpaceService
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.theme.ThingTheme
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.DeviceCapabilities
import unnamed.SpaceFragmentBinding
import unnamed.SpaceRepositoryFactory
import unnamed.SpaceRequestParams
import kotlin.math.max

class SpaceFragment : Fragment(), OnListChangeCallback {
    private var binding: SpaceFragmentBinding? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: SpaceAdapter? = null
    private var viewModel: SpaceViewModel? = null
    private var mixViewModel: MixRoomPagesViewModel? = null
    /**
     * Set to true on every onScrolled call and cleared when scrolling becomes idle. The visibility
     * pass therefore runs once per scroll that actually moved content, not on every idle state.
     */
    private var pendingRefresh = false

    companion object {
        /**
         * Read once, when the companion is initialized, so it stays fixed for the life of the
         * process. It picks the column count, the full-width span sizes and the spacing branches.
         */
        val isLargeScreen: Boolean = DeviceCapabilities.isTablet()

        // item view type -> span size
        val spanSizeMap: HashMap<Int, Int> =
            if (isLargeScreen)
                /**
                 * View types listed here take 1, 2 or the full row (8 or 4 spans); any other type
                 * falls back to 1 span in GridSpanSizeProvider. Example on a phone with 4 columns:
                 * type 4389 takes 2 spans, so two fit per row, while 4386 takes 1, so four fit per
                 * row.
                 */
                hashMapOf<Int, Int>(
                    4386 to 1,
                    4389 to 2,
                    4387 to 2,
                    4391 to 2,
                    4400 to 8,
                    4390 to 8,
                    4505 to 8,
                    69888 to 8,
                    4388 to 8,
                    4503 to 2,
                    4354 to 8
                )
            else
                hashMapOf<Int, Int>(
                    4386 to 1,
                    4389 to 2,
                    4387 to 2,
                    4391 to 2,
                    4400 to 4,
                    4390 to 4,
                    4505 to 4,
                    69888 to 4,
                    4388 to 4,
                    4503 to 2,
                    4354 to 4
                )

        /**
         * 创建Fragment实例
         * @param roomId 房间id
         */
        fun newInstance(roomId: Long): SpaceFragment {
            // The id is stored under "roomId"; initData reads it back and uses -1 only when the
            // fragment has no arguments at all.
            val fragment = SpaceFragment()
            val bundle = Bundle()
            bundle.putLong("roomId", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val largeScreenMargin by lazy { getAppDimen(R.dimen.page_margin_large) }
    private val largeScreenSpacing by lazy { getAppDimen(R.dimen.item_spacing_large) }
    /**
     * Integer division rounds down, so a spacing of 15 gives 7.
     */
    private val halfColumnSpacing by lazy { largeScreenSpacing / 2 }
    /**
     * These lazy values call requireActivity, so their first read must happen while the fragment
     * is attached; the first reads are in setupRecyclerView and getItemOffsets.
     */
    private val defaultSpacing by lazy { ThingTheme.getDimen(requireActivity(), com.calverex.smart.base.R.dimen.spacing_default).toInt() }
    private val smallSpacing by lazy { ThingTheme.getDimen(requireActivity(), com.calverex.smart.base.R.dimen.spacing_small).toInt() }
    private val largeSpacing by lazy { ThingTheme.getDimen(requireActivity(), com.calverex.smart.base.R.dimen.spacing_large).toInt() }
    private val mediumSpacing by lazy { ThingTheme.getDimen(requireActivity(), com.calverex.smart.base.R.dimen.spacing_medium).toInt() }
    private val xlSpacing by lazy { ThingTheme.getDimen(requireActivity(), com.calverex.smart.base.R.dimen.spacing_xl).toInt() }

    /**
     * May be null; observeSpaceMqtt uses safe calls, so nothing is collected when the service is
     * absent.
     */
    private val spaceService by lazy {
        serviceOf(AbsSpaceService::class)
    }

    /**
     * Registered as a field initializer, at construction, which the Activity Result API requires
     * before the fragment starts. The result goes to the one-shot ActivityUtil.resultCallback,
     * which is then cleared so a later result cannot call it again. SpaceAdapter receives this
     * launcher.
     */
    private val activityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ActivityUtil.resultCallback?.invoke(result)
            ActivityUtil.resultCallback = null
        }

    private fun setupRecyclerView() {
        val inflate = binding ?: return
        val recyclerView = inflate.recyclerView ?: return
        this.recyclerView = recyclerView

        // Matches the largest span in spanSizeMap, so full-width types fill exactly one row.
        val spanCount = if (isLargeScreen) 8 else 4
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        // Must come after the layout manager is set, because setupSpanSizeLookup casts it to
        // GridLayoutManager.
        setupSpanSizeLookup(recyclerView)

        // The adapter assigned below was created earlier by initData, so that call has to run
        // first.
        recyclerView.addItemDecoration(createItemDecoration())
        recyclerView.adapter = adapter
        // A null animator turns off add, remove and change animations for updates.
        recyclerView.itemAnimator = null
        recyclerView.addOnChildAttachStateChangeListener(createAttachListener(recyclerView))
        recyclerView.addOnScrollListener(createScrollListener())

        // Side padding plus the default edge offset from the decoration adds up to the large
        // margin. Example: a margin of 24 and a default spacing of 8 give 16 padding, and an outer
        // item adds 8 more, so it reaches 24.
        val padding = if (isLargeScreen) largeScreenMargin - defaultSpacing else 0
        recyclerView.setPadding(padding, 0, padding, 0)
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Views being removed have no adapter position, so they get no offsets.
                if (position == RecyclerView.NO_POSITION) return

                val layoutManager = parent.layoutManager as? GridLayoutManager
                // Without a GridLayoutManager the item is treated as one span in a one-column grid
                // that starts at column 0.
                val spanCount = layoutManager?.spanCount ?: 1
                val spanSizeLookup = layoutManager?.spanSizeLookup
                val spanSize = spanSizeLookup?.getSpanSize(position) ?: 1
                val spanIndex = spanSizeLookup?.getSpanIndex(position, spanCount) ?: 0

                val adapter = parent.adapter ?: return
                val itemViewType = adapter.getItemViewType(position)

                // top offset by item view type
                when (itemViewType) {
                    4352 -> {
                        outRect.top = 0
                    }

                    4354 -> {
                        outRect.top = if (isLargeScreen) largeScreenSpacing else mediumSpacing
                    }

                    4386, 4387, 4389, 4390 -> {
                        outRect.top = if (isLargeScreen) largeScreenSpacing else mediumSpacing
                    }

                    4505 -> {
                        outRect.top = 0
                    }

                    4388 -> {
                        outRect.top = xlSpacing
                    }

                    else -> {
                        outRect.top = smallSpacing
                    }
                }

                // Type 4354 gets the default spacing on both sides whatever its column; every
                // other type gets edge spacing at the grid borders and internal spacing between
                // items.
                when (itemViewType) {
                    4354 -> {
                        outRect.left = defaultSpacing
                        outRect.right = defaultSpacing
                    }

                    else -> {
                        val edgeSpacing = when (itemViewType) {
                            4386 -> smallSpacing
                            4387, 4389 -> mediumSpacing
                            else -> defaultSpacing
                        }

                        // Internal spacing is the offset on a side that touches a neighbouring
                        // item. For types other than 4391 on a large screen it is (half column
                        // spacing − large spacing) / 2, clamped at 0. Example: 10 and 4 give 3 on
                        // each side, a 6 gap in total. On a phone these types get 0.
                        val internalSpacing = if (itemViewType == 4391) {
                            if (isLargeScreen) halfColumnSpacing else largeSpacing
                        } else {
                            if (isLargeScreen) {
                                val availableWidth = halfColumnSpacing - largeSpacing
                                max(availableWidth, 0) / 2
                            } else {
                                0
                            }
                        }

                        // An item starting at column 0 gets the edge offset on its left. An item
                        // whose span ends at spanCount gets it on its right. Example on a phone:
                        // type 4389 at span index 2 with span 2 reaches 4, so its right side gets
                        // mediumSpacing and its left side gets 0.
                        outRect.left = if (spanIndex == 0) edgeSpacing else internalSpacing
                        outRect.right = if (spanIndex + spanSize == spanCount) edgeSpacing else internalSpacing
                    }
                }

                // Only the last adapter item gets a bottom offset, which leaves space under the
                // end of the list.
                if (position == state.itemCount - 1) {
                    outRect.bottom = if (isLargeScreen) largeScreenSpacing else smallSpacing
                }
            }
        }
    }

    private fun createAttachListener(recyclerView: RecyclerView): RecyclerView.OnChildAttachStateChangeListener {
        return ItemViewVisibilityListener(recyclerView)
    }

    /**
     * Reports only detachment, as not visible. Visibility set to true comes only from the scroll
     * listener's idle pass.
     */
    private class ItemViewVisibilityListener(private val recyclerView: RecyclerView) :
        RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {

        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val viewHolder = recyclerView.getChildViewHolder(view)
            if (viewHolder is IItemViewVisibleListener) {
                viewHolder.onItemViewVisible(false)
            }
        }
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingRefresh) {
                    updateVisibleItems(recyclerView)
                    pendingRefresh = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                pendingRefresh = true
            }

            private fun updateVisibleItems(recyclerView: RecyclerView) {
                // The grid set up in setupRecyclerView is a GridLayoutManager, which extends
                // LinearLayoutManager, so this cast holds.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                    // Positions in range without a laid-out holder give null and are skipped.
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                    val itemView = viewHolder?.itemView

                    if (itemView != null) {
                        val rect = Rect()
                        itemView.getGlobalVisibleRect(rect)
                        // An item counts as visible only when more than half its height is on
                        // screen. Example: for a 200 px item, 100 px showing is not visible and
                        // 101 px is.
                        val isVisible = rect.height() > itemView.height / 2

                        if (viewHolder is IItemViewVisibleListener) {
                            viewHolder.onItemViewVisible(isVisible)
                        }
                    }
                }
            }
        }
    }

    private fun setupSpanSizeLookup(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = GridSpanSizeProvider(recyclerView)
    }

    private class GridSpanSizeProvider(private val recyclerView: RecyclerView) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val itemViewType = recyclerView.adapter!!.getItemViewType(position)
            // Types missing from spanSizeMap take one span.
            return spanSizeMap[itemViewType] ?: 1
        }
    }

    private fun initData() {
        val roomId = arguments?.getLong("roomId") ?: -1L
        val repository = SpaceRepositoryFactory.create(SpaceRequestParams())
        // Built directly rather than through a provider, so each view creation gets a new
        // SpaceViewModel bound to this room id.
        this.viewModel = SpaceViewModel(this, roomId, repository)

        // Scoped to the activity, so every room page shares the current room id and the refreshing
        // state.
        val viewModel = ViewModelProvider(requireActivity())[MixRoomPagesViewModel::class.java]
        mixViewModel = viewModel
        // LiveData also delivers the current value when it becomes active, so this can fire once
        // as the view starts. useCache is true only when the view model exists and
        // shouldSkipCache() returns false.
        viewModel?.currentRoomIdObserver?.observe(viewLifecycleOwner) {
            AppLogger.info("SpaceFragment initData observe roomId: $it")
            this@SpaceFragment.refresh(this.viewModel?.shouldSkipCache() == false);
        }
        // Only true values trigger a reload, always without cache and with batch set; false values
        // are only logged.
        viewModel?.refreshing?.observe(viewLifecycleOwner) {
            AppLogger.info("SpaceFragment initData observe refreshing: $it")
            if (it) {
                this@SpaceFragment.refresh(false, true);//禁用缓存
            }
        }
        // Must exist before setupRecyclerView attaches it and before the initial loadData asks it
        // for its list adapter.
        adapter = SpaceAdapter(
            this@SpaceFragment,
            activityResult,
            this.viewModel,
            this@SpaceFragment
        )

        observeSpaceMqtt()
    }

    private fun observeSpaceMqtt() {
        // Collection is tied to the view lifecycle and ends when the view is destroyed. catch logs
        // the error, and the stream then ends without further messages.
        viewLifecycleOwner.lifecycleScope.launch {
            // With no service, the safe calls skip collection and the coroutine ends at once.
            spaceService?.observeMqttInfo()
                ?.catch { throwable ->
                    AppLogger.info("SpaceFragment registerSpaceMqttListener error :$throwable ")
                }
                ?.collect(SpaceMqttReceiver(this@SpaceFragment))
        }
    }

    private class SpaceMqttReceiver(private val fragment: SpaceFragment) :
        FlowCollector<SpaceMqttInfo> {
        override suspend fun emit(value: SpaceMqttInfo) {
            handleMqttInfo(value)
        }

        /**
         * 处理mqtt消息
         */
        private suspend fun handleMqttInfo(info: SpaceMqttInfo) {
            AppLogger.info("SpaceFragment>>>receive space mqtt message: familyId:${info.familyId} spaceId:${info.spaceId}")
            // Messages that arrive while the fragment is detached or has no view are dropped, not
            // queued.
            if (!fragment.isAdded || fragment.view == null) {
                AppLogger.debug("SpaceFragment>>>receive space mqtt message, view == null, return")
                return
            }
            val service = serviceOf(AbsFamilyService::class)
            // A missing service or a home id of 0 stops handling, so no reload happens.
            val homeId = service?.getCurrentHomeId() ?: 0L
            if (homeId == 0L) {
                return
            }
            val role = service?.getHomeRole(homeId)
            // Reloads only when the message is for the current home, the home role is 1, and the
            // space id matches this view model's current space. Messages for any other space are
            // ignored.
            if (info.familyId == homeId && role == 1) {
                if (info.spaceId == fragment.viewModel?.currentSpaceId()) {
                    AppLogger.info("SpaceFragment receive space mqtt message. startRefresh homeId:${homeId} spaceId:${info.spaceId}")
                    // Passes false as the first argument, the position that refresh uses for
                    // useCache.
                    fragment.viewModel?.loadData(false, false, false, fragment.adapter?.getListAdapter())
                }
            }
        }
    }

    /**
     * 刷新数据
     * @param useCache 是否优先使用缓存
     */
    fun refresh(useCache: Boolean, batch: Boolean = false) {
        // Protects against calls from LiveData or MQTT after the view is gone.
        if (!isAdded || view == null) {
            AppLogger.debug("SpaceFragment>>>refresh: view == null, return")
            return
        }
        AppLogger.debug("SpaceFragment>>>refresh, useCache: $useCache, roomId: ${this@SpaceFragment.viewModel?.roomId} batch:$batch")
        // Loads only when the shared current room id equals this fragment's room id. Example: with
        // shared id 5 and this page at 7, nothing loads.
        if (mixViewModel?.currentRoomIdObserver?.value == this@SpaceFragment.viewModel?.roomId) {
            this@SpaceFragment.viewModel?.loadData(useCache, batch, false, adapter?.getListAdapter())
            // After a load that skips the cache, the view model's force-refresh flag is cleared.
            if (!useCache) {
                this@SpaceFragment.viewModel?.setForceRefresh(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.info("SpaceFragment>>>onCreate")
        // Registers this fragment with the home card service when that service exists.
        serviceOf(AbsSpaceHomeCardService::class)?.attachFragment(this@SpaceFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.info("SpaceFragment>>>onCreateView")
        // Inflated without a parent; the binding is kept so setupRecyclerView can reach the list.
        return SpaceFragmentBinding.inflate(inflater).also { this.binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.info("SpaceFragment>>>onViewCreated")
        // Order matters: initData creates the adapter, setupRecyclerView attaches it, and only
        // then does the first load run. This is the only call that passes true as the third
        // argument.
        initData()
        setupRecyclerView()
        this@SpaceFragment.viewModel?.loadData(false, false, true, adapter?.getListAdapter())
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.info("SpaceFragment>>>onDestroy")
        // Detaching the adapter first lets the list drop its views before the references are
        // cleared.
        recyclerView?.adapter = null
        recyclerView = null
        adapter = null
        binding = null
        viewModel = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.info("SpaceFragment>>>onDestroyView")
    }

    /**
     * Only logs; the list update is not otherwise handled here.
     */
    override fun onListStartUpdate() {
        AppLogger.info("SpaceFragment>>>onListStartUpdate")
    }

    /**
     * Only logs; the count is not used.
     */
    override fun onListChanged(count: Int) {
        AppLogger.info("SpaceFragment>>>onListChanged")
    }
}
