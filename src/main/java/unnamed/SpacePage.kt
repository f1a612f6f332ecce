/*
 * Shows one room's items in a grid inside a pull-to-refresh layout, with a loading indicator over
 * it while the room's list loads. setRoom stores the room and shows the progress view when the
 * room changes. onSelect adds the lazily built refresher, which also creates and configures the
 * RecyclerView on first access. It then calls refreshRoom, which asks SpacePageViewModel to select
 * the room and passes it the adapter's asyncListDiffer. The adapter reports back through
 * OnListChangeCallback, and onListStartUpdate hides the progress view no sooner than 500 ms after
 * it appeared. Column counts, spans and item insets all depend on isWideScreen, read once for the
 * class.
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher as ResultCallback
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.home.adv.api.base.BaseRoomPager
import com.calverex.smart.home.adv.api.interf.OnRoomActiveListener
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.space.api.listener.IItemViewVisibleListener
import com.calverex.smart.space.container.R as ContainerR
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.space.container.mix.ISpaceViewModel
import com.calverex.smart.space.container.room.SpacePageAdapter
import com.calverex.smart.space.container.room.SpacePageViewModel
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.SwipeToLoadLayout

class SpacePage(
    context: Context,
    private val pool: RecyclerView.RecycledViewPool,
    private val roomActiveListener: OnRoomActiveListener,
    private val fragment: Fragment?,
    private val spacePageViewModel: ISpaceViewModel?,
    private val activityResultLauncher: ResultCallback<Intent>?,
) : BaseRoomPager(context), OnListChangeCallback {

    companion object {
        /**
         * Evaluated once, when the class is first loaded. It picks the 8- or 4-column grid, the
         * span table below and every wide-screen inset and padding branch.
         */
        private val isWideScreen = DeviceCapabilities.isTablet()

        /** The columns each view type takes (CardLayoutArranger places the cards by it). */
        fun spanByViewType(): Map<Int, Int> = spanSizeMap

        // itemViewType -> 占用的列数
        private val spanSizeMap = if (isWideScreen) hashMapOf(
            4386 to 1,
            4389 to 2,
            4387 to 2,
            4391 to 2,
            4400 to 8,
            4390 to 8,
            4505 to 8,
            4388 to 8,
            4503 to 2,
            4354 to 8
        ) else hashMapOf(
            4386 to 1,
            4389 to 2,
            4387 to 2,
            4391 to 2,
            4400 to 4,
            4390 to 4,
            4505 to 4,
            4388 to 4,
            4503 to 2,
            4354 to 4
        )
    }

    /**
     * These are read lazily, on first use. halfMargin is the gap between cells on wide screens,
     * and space sets the recycler's side padding there.
     */
    private val space by lazy { getAppDimen(ThemeR.dimen.r) }
    private val margin by lazy { getAppDimen(ThemeR.dimen.q) }
    private val halfMargin by lazy { margin / 2 }

    /**
     * Each value is read from the theme and truncated with toInt(). The names are used as they
     * stand; their values come only from the dimension resources.
     */
    private val dp16 by lazy { ThingTheme.getDimen(context, R.dimen.o).toInt() }
    private val dp12 by lazy { ThingTheme.getDimen(context, R.dimen.h).toInt() }
    private val dp6 by lazy { ThingTheme.getDimen(context, R.dimen.P).toInt() }
    private val dp10 by lazy { ThingTheme.getDimen(context, R.dimen.d).toInt() }
    private val dp24 by lazy { ThingTheme.getDimen(context, R.dimen.w).toInt() }

    /**
     * Passing this as OnListChangeCallback lets the adapter's list updates reach onListStartUpdate
     * and onListChanged.
     */
    private val spacePageAdapter by lazy {
        SpacePageAdapter(fragment, pool, activityResultLauncher, spacePageViewModel, this)
    }

    /** showProgress 的时间点，用于保证 progress 至少显示 500ms */
    private var lastShowTime = 0L
    /**
     * Inflating with this pager as root adds the progress layout as a child of this pager the
     * first time progress is read. That child counts toward the childCount checked in
     * hasRefresherChild.
     */
    private val progress by lazy {
        inflate(context, ContainerR.layout.v, this).findViewById<View>(ContainerR.id.G)
    }
    /**
     * Stays null until setRoom. While it is null, refreshRoom does nothing, isSameRoom returns
     * false and onAttachedToWindow reports nothing.
     */
    private var room: IRoomUIBean? = null

    private var recyclerView: RecyclerView? = null

    private val refresher by lazy {
        SwipeToLoadLayout(context).apply {
            // Without a fragment the refresher stays an empty layout. No recycler is built and
            // recyclerView stays null, so showProgress and showContent then toggle only the
            // progress view.
            if (fragment != null) {
                (spacePageViewModel as? SpacePageViewModel)?.refreshing?.observe(fragment) {
                    setRefreshing(it)
                }
                RecyclerView(context).apply {
                    // Keeps a handle so showProgress and showContent can hide and show the list.
                    this@SpacePage.recyclerView = this
                    setTargetView(this)
                    configureRecycler(this)
                    // On wide screens the list is inset by space minus dp16 on both sides.
                    // Otherwise it is not inset.
                    val padding = if (isWideScreen) space - dp16 else 0
                    setPadding(padding, 0, padding, 0)
                }.also { addView(it) }
                setOnRefreshListener {
                    // A pull refresh bypasses the cache (useCache false) and runs as a batch. It
                    // then reports the event with the room id, or 0 when no room is set.
                    refreshRoom(false, true)
                    serviceOf<AbsHomeCommonLogicService>()?.apply {
                        executeBlock(
                            "room_page_refresh_event",
                            Bundle().also {
                                it.putBoolean("isPullRefresh", true)
                                it.putLong("roomId", room?.id ?: 0L)
                            })
                    }
                }
                setRefreshHeaderView(
                    LayoutInflater.from(context).inflate(ContainerR.layout.u, this, false)
                )
            }
        }
    }

    init {
        AppLogger.log("SpacePage>>>init")
    }

    private fun configureRecycler(recyclerView: RecyclerView) {
        recyclerView.apply {
            setRecycledViewPool(pool)
            // Column count matches the span table. For example, on a phone 4386 takes 1 of 4
            // columns, so four fit per row, while 4400 takes all 4 and fills a row.
            layoutManager = GridLayoutManager(context, if (isWideScreen) 8 else 4)
            setSpanSizeLookup(this)
            adapter = spacePageAdapter
            addItemDecoration(createItemDecoration())
            // With no item animator, diffs pushed through the adapter apply without change
            // animations.
            itemAnimator = null
            // The detach listener marks items hidden as they leave. The scroll listener re-checks
            // visibility only after a scroll comes to rest.
            addOnChildAttachStateChangeListener(createChildAttachListener(this))
            addOnScrollListener(createScrollListener())
        }
    }

    /**
     * 配置 RecyclerView 的 ItemDecoration
     * @return 配置好的 ItemDecoration 实例
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 获取当前项的位置
                val position = parent.getChildAdapterPosition(view)

                // 若位置为 -1，表示无效位置，直接返回
                if (position == -1) {
                    return
                }

                // 获取布局管理器的跨度大小
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                // 获取当前项的跨度大小和跨度索引
                val spanSize =
                    (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(
                        position
                    ) ?: 1
                // The lookup installed in setSpanSizeLookup supplies both values. The index is the
                // item's starting column within its row.
                val spanIndex =
                    (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanIndex(
                        position, spanCount
                    )
                        ?: 0
                // Without an adapter, no offsets are set at all.
                val itemViewType = parent.adapter?.getItemViewType(position) ?: return

                // 设置顶部偏移量
                outRect.top = when (itemViewType) {
                    4352,
                    4505 -> {
                        // 设置为 0
                        0
                    }
                    4354,
                    4386,
                    4387,
                    4389,
                    4390 -> {
                        // 根据屏幕大小设置顶部偏移量
                        if (isWideScreen) margin else dp10
                    }
                    4388 -> {
                        // 设置为 dp24
                        dp24
                    }
                    else -> {
                        // 设置为 dp12
                        dp12
                    }
                }

                // 4354 类型左右边距均为 dp16
                if (itemViewType == 4354) {
                    outRect.left = dp16
                    outRect.right = dp16
                } else {
                    // 设置外侧边距
                    val top = when (itemViewType) {
                        // `top` is the inset used on a row's outer edges, not a top offset; `end`
                        // is the inner gap. Phone example, type 4386: at spanIndex 0 with spanSize
                        // 1 of 4, left = dp12 and right = 0. At spanIndex 3, 3 + 1 equals 4, so
                        // left = 0 and right = dp12.
                        4386 -> {
                            // 设置为 dp12
                            dp12
                        }
                        4387, 4389 -> {
                            // 设置为 dp10
                            dp10
                        }
                        else -> {
                            // 设置为 dp16
                            dp16
                        }
                    }

                    // 设置项与项之间的边距
                    val end = when (itemViewType) {
                        // On wide screens, types other than 4391 get half of the amount by which
                        // halfMargin exceeds dp6, or 0 if it does not.
                        4391 -> {
                            // 根据屏幕大小设置左右边距
                            if (isWideScreen) halfMargin else dp6
                        }
                        else -> {
                            // 若为宽屏幕
                            if (isWideScreen) {
                                // 计算 halfMargin 与 dp6 的差值，确保非负
                                val halfMarginToDp6Diff = (halfMargin - dp6).coerceAtLeast(0)
                                // 将差值平分给左右两侧
                                halfMarginToDp6Diff / 2
                            } else {
                                // 设置为 0，非宽屏情况下无额外边距
                                0
                            }
                        }
                    }

                    // 设置左边距
                    outRect.left = if (spanIndex == 0) top else end
                    // 设置右边距
                    outRect.right = if (spanIndex + spanSize != spanCount) end else top
                }

                // 若为最后一项
                if (position == state.itemCount - 1) {
                    // 设置底部边距
                    outRect.bottom = if (isWideScreen) margin else dp12
                }
            }
        }
    }

    /**
     * 创建子视图附着状态改变监听器
     * @param recyclerView RecyclerView 实例
     * @return 配置好的 OnChildAttachStateChangeListener 实例
     */
    private fun createChildAttachListener(recyclerView: RecyclerView): RecyclerView.OnChildAttachStateChangeListener {
        // Only detach is acted on. A recycled or scrolled-off holder is told it is no longer
        // visible, and it is told again only after a later scroll settles.
        return object : RecyclerView.OnChildAttachStateChangeListener {
            // 子视图附着到窗口时的回调，当前为空实现
            override fun onChildViewAttachedToWindow(view: View) {
            }

            // 子视图从窗口分离时的回调
            override fun onChildViewDetachedFromWindow(view: View) {
                // 获取子视图对应的 ViewHolder
                val viewHolder = recyclerView.getChildViewHolder(view)

                // 若 ViewHolder 实现了 IItemViewVisibleListener 接口
                if (viewHolder is IItemViewVisibleListener) {
                    // 通知其可见性变化为 false
                    viewHolder.onItemViewVisible(false)
                }
            }
        }
    }

    /**
     * 创建滚动监听器
     * @return 配置好的 OnScrollListener 实例
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        // `scrolling` belongs to this listener instance. It is set by any onScrolled call, so
        // reaching IDLE without movement triggers no visibility pass.
        return object : RecyclerView.OnScrollListener() {
            // 滚动状态改变时的回调
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 若滚动状态为 IDLE 且正在滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolling) {
                    // 通知可见项的可见性变化
                    notifyVisibleItems(recyclerView)
                    // 重置滚动状态
                    scrolling = false
                }
            }

            // 滚动时的回调
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 标记正在滚动
                scrolling = true
            }

            /**
             * 通知可见项的可见性变化
             * @param recyclerView RecyclerView 实例
             */
            private fun notifyVisibleItems(recyclerView: RecyclerView) {
                // 获取布局管理器并转换为 LinearLayoutManager
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // 获取第一个可见项的位置
                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // 获取最后一个可见项的位置
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

                // 遍历可见项，更新可见性状态
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    // If nothing is visible, both positions are NO_POSITION (-1). The range then
                    // holds only -1, and the null check skips it.
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder != null) {
                        val view = viewHolder.itemView
                        val rect = Rect()
                        view.getGlobalVisibleRect(rect)
                        // 判断项的可见性，可见高度超过视图高度的一半则认为可见
                        val visible = rect.height() > view.height / 2
                        if (viewHolder is IItemViewVisibleListener) {
                            viewHolder.onItemViewVisible(visible)
                        }
                    }
                }
            }

            // 标记是否正在滚动
            private var scrolling = false
        }
    }

    /**
     * Reached only through scheduleHideProgress, after the minimum progress time.
     */
    private fun showContent() {
        progress.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    /**
     * Does nothing when no room is set or the view model is not a SpacePageViewModel. The differ
     * lets the view model feed new lists straight into the adapter.
     */
    private fun refreshRoom(useCache: Boolean, batch: Boolean) {
        AppLogger.log("SpacePage>>>refresh:${room?.id} useCache:$useCache batch:$batch")
        room?.let {
            (spacePageViewModel as? SpacePageViewModel)?.selectRoom(
                it,
                useCache,
                batch,
                spacePageAdapter.asyncListDiffer
            )
        }
    }

    /**
     * bringToFront draws the indicator above the refresher. lastShowTime starts the 500 ms minimum
     * that scheduleHideProgress enforces.
     */
    private fun showProgress() {
        AppLogger.log("SpacePage>>>showProgress:${room?.id}")
        recyclerView?.visibility = View.GONE
        progress.visibility = View.VISIBLE
        progress.bringToFront()
        lastShowTime = SystemClock.elapsedRealtime()
    }

    private fun setSpanSizeLookup(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as GridLayoutManager).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The adapter is assigned in configureRecycler right after this lookup is
                    // installed, before any layout asks for spans. Types missing from spanSizeMap,
                    // such as 4352, take one column.
                    val viewType = recyclerView.adapter!!.getItemViewType(position)
                    return spanSizeMap[viewType] ?: 1
                }
            }
        }
    }

    /**
     * Guards onSelect against adding the refresher a second time; a view that already has a parent
     * cannot be added again. It reports true when there are exactly two children or when any child
     * is a SwipeToLoadLayout.
     */
    private fun hasRefresherChild(): Boolean {
        if (childCount == 2) {
            return true
        }
        for (i in 0 until childCount) {
            if (getChildAt(i) is SwipeToLoadLayout) {
                return true
            }
        }
        return false
    }

    /**
     * Only logs the new item count.
     */
    override fun onListChanged(count: Int) {
        AppLogger.log("SpacePage>>>onListChanged count:${count}")
    }

    override fun onListStartUpdate() {
        AppLogger.log("SpacePage>>>onListStartUpdate")
        // The first list update after a load ends the loading state.
        scheduleHideProgress()
    }

    /**
     * 距 showProgress 已超过 500ms 则立即隐藏 progress，否则延迟到满 500ms 再隐藏
     */
    private fun scheduleHideProgress() {
        // Runs on the UI thread because the view is changed here. Example: if 200 ms have passed
        // since showProgress, the content appears after a further 300 ms.
        runOnUi {
            AppLogger.log("SpacePage>>>hideProgress:${room?.id}")
            val elapse = SystemClock.elapsedRealtime() - lastShowTime
            if (elapse < 500) {
                postDelayed({ showContent() }, 500 - elapse)
            } else {
                showContent()
            }
        }
    }

    /**
     * With no room stored yet, nothing matches.
     */
    override fun isSameRoom(room: IRoomUIBean): Boolean {
        AppLogger.log("SpacePage>>>isSameRoom>>>room:${room.id} beforeRoom:${this.room?.id}")
        return this.room?.let { room.id == it.id } ?: false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.log("SpacePage onAttachedToWindow spacePage:$this roomInfo.id:${room?.id}")
        // Reports the stored room as active on every attach, so re-attaching the same page reports
        // it again.
        room?.let { roomActiveListener.onRoomActive(it) }
    }

    override fun onSelect(useCache: Boolean, batch: Boolean) {
        AppLogger.log("SpacePage>>>onSelect")
        if (!hasRefresherChild()) {
            AppLogger.log("SpacePage>>>onSelect>>>addView")
            // Reading refresher here triggers its lazy setup, including the recycler, on the first
            // select.
            addView(refresher)
        }
        refreshRoom(useCache, batch)
        AppLogger.log("SpacePage>>>onSelect>>>refresh>>>roomId:${this.room?.id} useCache:$useCache batch:$batch")
    }

    override fun scrollToPosition(position: Int) {
    }

    override fun setRoom(room: IRoomUIBean) {
        AppLogger.log("SpacePage setRoom room:${room.id} oldRoom:${this.room?.id}")
        // Progress shows for the first room or a different id. A bean with the same id replaces
        // the stored one without reloading the view.
        if (this.room == null || this.room?.id != room.id) {
            AppLogger.log("SpacePage>>>showProgress")
            showProgress()
        }
        this.room = room
    }
}
