/*
 * Shows the home card list in a RecyclerView and reports to each card holder whether more than
 * half of it is on screen. onCreate builds the view model and registers the fragment with the home
 * services. onViewCreated then sets up the list, starts observing refresh and first-exposure
 * LiveData, loads the cache and asks for fresh data. The order matters: viewModel must exist
 * before initRecyclerView reads viewModel.homeList. Scroll listeners share the scrolled flag and
 * scrollOffset, which feed the visibility checks and getScrollY.
 */
package com.calverex.smart.mix.cy

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.IGridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleStaggeredLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.pad.PadStaggeredGridLayoutManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.calverex.smart.common.BusinessHelper
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceCardClickInfo
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.home.adv.HomeAdvAdapter
import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.logHomeMix
import com.calverex.smart.home.adv.api.mix.MixRoomPagesViewModel
import com.calverex.smart.home.adv.api.service.AbsHomeAdvCardService
import com.calverex.smart.home.adv.api.util.ActivityUtil
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.BaseLogicBlockEx
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.space.api.listener.IItemViewVisibleListener
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCard
import unnamed.AppDeviceUtils
import unnamed.HomeCardUpdater
import unnamed.PositionSmoothScroller
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.theme.R as ThemeR

/**
 * Open so subclasses can change the layout, the edit flag, cache loading, the start-up
 * registrations and the list setup.
 */
open class MixHomeAdvFragment : Fragment() {

    companion object {
        fun create(): MixHomeAdvFragment {
            return MixHomeAdvFragment()
        }
    }

    /**
     * Scoped to the activity, so the same instance is shared by every fragment of that activity;
     * it must first be read after attach because requireActivity throws before that.
     */
    private val roomPagesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MixRoomPagesViewModel::class.java)
    }


    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MixHomeAdvViewModel

    /**
     * When true, the adapter gets the edit flag, scroll-offset tracking is not installed,
     * scrollByPositionPoint does nothing, and on phones each scroll is forwarded to
     * HomeCardUpdater.
     */
    open fun editMode() = false

    open fun getLayout() = R.layout.fragment_mix_home_adv

    /**
     * Sum of every vertical scroll delta, kept only outside edit mode and when
     * BusinessHelper.isSupportHomeManger(); startAnimation resets it to 0.
     */
    private var scrollOffset = 0

    fun getScrollY() = scrollOffset

    private var recyclerView: RecyclerView? = null

    /**
     * Set by onScrolled and cleared when scrolling goes idle, so a visibility check runs only
     * after the list has actually moved.
     */
    private var scrolled = false

    /**
     * Counts an item as visible when the on-screen part of its height is strictly more than half.
     * For example, a 300px item showing 160px is visible, but one showing 150px is not. Positions
     * without a bound holder are skipped, and the layout manager must implement IGridLayoutManager
     * or the cast throws.
     */
    private fun checkItemVisibility(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as IGridLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (i in first..last) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
            val itemView = viewHolder.itemView
            val globalVisibleRect = Rect()
            itemView.getGlobalVisibleRect(globalVisibleRect)
            val visible = globalVisibleRect.height() > (itemView.height / 2)
            if (viewHolder is IItemViewVisibleListener) {
                viewHolder.onItemViewVisible(visible)
            }
        }
    }

    /**
     * Attach does nothing: a card that comes back on screen is marked visible only at the next
     * idle check. Detach marks it invisible at once.
     */
    private fun initChildAttachStateListener(recyclerView: RecyclerView): RecyclerView.OnChildAttachStateChangeListener {
        return object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            override fun onChildViewDetachedFromWindow(view: View) {
                val position = recyclerView.getChildAdapterPosition(view)
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                if (viewHolder is IItemViewVisibleListener) {
                    viewHolder.onItemViewVisible(false)
                }
            }
        }
    }

    open fun initRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Removing the item animator turns off the add, remove and change animations when the list
        // updates.
        recyclerView.itemAnimator = null
        // Keeps up to 8 off-screen item views before they go to the shared recycled pool.
        this.recyclerView?.setItemViewCacheSize(8)
        val activityIntent = requireActivity().intent
        // On pad the list is a single horizontal row. The start index and distance come from the
        // launching intent, default to 0, and are applied after a 100 ms delay so the first layout
        // has run before the smooth scroll starts.
        if (AppDeviceUtils.isPad()) {
            //大屏初始化
            val lm = PadStaggeredGridLayoutManager(
                RecyclerView.HORIZONTAL,
                1,
                null
            )
            this.recyclerView?.layoutManager = lm
            val index = activityIntent?.getIntExtra("index", 0) ?: 0
            val distance = activityIntent?.getIntExtra("distance", 0) ?: 0
            logHomeMix("MixHomeAdvFragment initRecyclerView index:${index} distance:${distance}")
            this.recyclerView?.postDelayed({
                smoothScrollToIndex(distance, index)
            }, 100)
        } else {
            //手机初始化
            val index = activityIntent?.getIntExtra("index", -1) ?: -1
            // On phone the defaults are -1 and Int.MAX_VALUE, and both are passed unchanged to
            // SimpleStaggeredLayoutManager.
            val distance = activityIntent?.getIntExtra("distance", Int.MAX_VALUE) ?: Int.MAX_VALUE
            logHomeMix("MixHomeAdvFragment initRecyclerView index:${index} distance:${distance}")
            this.recyclerView?.layoutManager = SimpleStaggeredLayoutManager(
                requireContext(),
                index,
                distance
            )
        }

        // Only the card spacing is halved before the subtraction. With a 16px margin and 8px
        // spacing the padding is 16 - 8/2 = 12px on each side.
        val sideWidth = getAppDimen(ThemeR.dimen.home_side_margin) -
                (if (AppDeviceUtils.isPad()) {
                    getAppDimen(BaseR.dimen.card_spacing_pad)
                } else {
                    getAppDimen(BaseR.dimen.card_spacing)
                }) / 2

        this.recyclerView?.setPadding(
            sideWidth,
            0,
            sideWidth,
            0
        )

        this.recyclerView?.addOnChildAttachStateChangeListener(initChildAttachStateListener(recyclerView))

        this.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fresco image loading is paused while the list is dragged or settling, and
                // resumed when it goes idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume()
                } else {
                    Fresco.getImagePipeline().pause()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                    checkItemVisibility(recyclerView)
                    scrolled = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolled = true
                if (editMode() && !AppDeviceUtils.isPad()) {
                    HomeCardUpdater.onScrolled(dx, dy)
                }
            }
        })

        // Stable ids are set inside apply, before the adapter is attached, because an adapter
        // rejects changing them once observers are registered.
        this.recyclerView?.adapter = HomeAdvAdapter(
            requireContext(),
            viewModel.homeList,
            viewModel,
            editMode()
        ).apply { setHasStableIds(true) }

        if (!editMode()) {
            initChangeHeadFamilyListener(recyclerView)
        }
    }

    /**
     * 记录首页 Y 轴滑动距离
     */
    private fun initChangeHeadFamilyListener(recyclerView: RecyclerView) {
        // Without home-manager support no listener is added, so scrollOffset stays 0 until
        // something else changes it.
        if (!BusinessHelper.isSupportHomeManger()) {
            return
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // A downward dy is positive. For example, scrolls of 40 and then -15 leave
                // scrollOffset at 25.
                scrollOffset += dy
            }
        })
    }

    /**
     * Hands the result to the one-shot callback in ActivityUtil, then clears it so the callback
     * runs at most once.
     */
    @Deprecated("Deprecated")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityUtil.onActivityResultCallback?.invoke(requestCode, resultCode, data)
        ActivityUtil.onActivityResultCallback = null
    }

    /**
     * Reached from the home_go_to_add_diyhome_card observer registered in initHome.
     */
    private fun addCardFromHome(dataType: Int) {
        viewModel.addCard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model receives this fragment. It is created before initHome, whose observer can
        // call addCardFromHome.
        viewModel = MixHomeAdvViewModel(this)
        initHome()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        logHomeMix("MixHomeAdvFragment onDestroy")
        // Dropping the adapter and the list reference here releases the adapter's hold on the view
        // model and its list.
        recyclerView?.adapter = null
        recyclerView = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logHomeMix("MixHomeAdvFragment onViewCreated")
        // The list must be set up first, because the observers and the posted checks read
        // recyclerView. The cache load runs before the network refresh.
        initRecyclerView(view.findViewById(R.id.recycler_view))
        observeRefreshing()
        exposureFirstLoadObserver()
        tryLoadCache()
        viewModel.refresh()
    }

    private fun exposureFirstLoadObserver() {
        // Bound to the view lifecycle, so delivery stops once the view is destroyed.
        viewModel.exposureFirstLoad.observe(viewLifecycleOwner) {
            observeExposureFirstLoad(it)
        }
    }

    private fun observeExposureFirstLoad(firstLoad: Boolean) {
        logHomeMix("MixHomeAdvFragment observe exposureFirstLoad: ${firstLoad}")
        // Only a true value on the current home page triggers a check. The check is posted so it
        // runs after the pending layout.
        if (!firstLoad) {
            return
        }

        if (roomPagesViewModel.isCurrentHomePage()) {
            recyclerView?.run {
                post {
                    checkItemVisibility(this)
                }
            }
        }
    }

    private fun observeRefreshing() {
        viewModel.mixHomeViewModel.refreshing.observe(viewLifecycleOwner) {
            handleRefreshing(it)
        }
    }

    private fun handleRefreshing(refreshing: Boolean) {
        logHomeMix("MixHomeAdvFragment observe refreshing: ${refreshing}")
        // Only a true value on the current home page reloads data and runs the
        // home_diyhome_view_refresh logic block.
        if (!refreshing) {
            return
        }

        if (roomPagesViewModel.isCurrentHomePage()) {
            viewModel.refresh()
            serviceOf(AbsHomeCommonLogicService::class)?.executeBlock("home_diyhome_view_refresh")
        }
    }

    open fun tryLoadCache() {
        // The return value, if any, is not used here.
        HomeModel.getCardListLocal()
    }

    fun scrollByPositionPoint(dx: Int, dy: Int) {
        if (!editMode()) {
            // Posted to the view's queue, so it does nothing when there is no view yet or the
            // fragment is in edit mode.
            view?.post {
                recyclerView?.scrollBy(dx, dy)
            }
        }
    }

    fun scrollToPosition(position: Int) {
        view?.post {
            recyclerView?.scrollToPosition(position)
        }
    }

    fun smoothScrollToPosition(position: Int) {
        view?.post {
            recyclerView?.smoothScrollToPosition(position)
        }
    }

    private fun smoothScrollToIndex(distance: Int, index: Int) {
        // Negative values are clamped to 0, so distance -20 and index 3 give a scroller with
        // distance 0 and target 3. recyclerView must be set and its layout manager must be a
        // StaggeredGridLayoutManager, or the cast throws.
        val smoothScroller = PositionSmoothScroller(
            requireContext(),
            maxOf(0, distance)
        )
        smoothScroller.targetPosition = maxOf(0, index)
        (recyclerView?.layoutManager as StaggeredGridLayoutManager).startSmoothScroll(
            smoothScroller
        )
    }

    open fun startAnimation(view: View) {
        // Jumps to the top and sets the offset to 0 so getScrollY matches the new position.
        scrollToPosition(0)
        scrollOffset = 0
    }

    private fun postDeviceHint(childView: View, bean: HomeItemUIBean) {
        // Posted so the new event is dispatched after the current runEx returns, and not from
        // inside it. The device_card_group_icon_click block below handles it again, this time for
        // a single card.
        childView.post {
            serviceOf(AbsHomeCommonLogicService::class)?.executeBlockEx(
                "device_card_group_icon_click",
                DeviceCardClickInfo(
                    childView,
                    bean
                )
            )
        }
    }

    open fun initHome() {
        serviceOf(AbsSpaceHomeCardService::class)?.attachFragment(this)
        serviceOf(AbsHomeAdvCardService::class)?.onHomeFragmentCreated(this)
        serviceOf(AbsHomeCommonLogicService::class)?.let {
            // 监听去添加卡片的通知
            it.addDataObserver("home_go_to_add_diyhome_card", this) { it: Any? ->
                addCardFromHome(it as Int)
            }
            // Starts each event with custom behavior off. It switches it on only when the event
            // carries an icon view or a device card itself. For a container it leaves it off and
            // posts one event per child device card, so a group of 3 children with 2 device cards
            // produces 2 posted events carrying the same bean.
            it.addLogic(object : BaseLogicBlockEx(this, "device_card_group_icon_click") {
                override fun priority(): Int {
                    return 1
                }

                override fun runEx(data: Any?) {
                    setCustomBehavior(false, 1)
                    if (data is DeviceCardClickInfo && (data.iconView != null || data.view is IHomeDeviceCard)) {
                        // 实际 parentView view 存在
                        setCustomBehavior(true, 1)
                    } else if (data is DeviceCardClickInfo && data.view is ViewGroup) {
                        // view 为包含多个设备卡片的容器
                        val vg = data.view as ViewGroup
                        if (vg.childCount > 0) {
                            for (index in 0 until vg.childCount) {
                                val childView = vg.getChildAt(index)
                                if (childView is IHomeDeviceCard) {
                                    postDeviceHint(childView, data.bean)
                                }
                            }
                        }
                    }
                }
            })
        }
    }
}
