/*
 * Drives a large home card for one space, with an environment header, a camera list, a horizontal
 * scene strip, a horizontal device strip and a tail area. onViewCreated first runs bindViews,
 * which caches pixel sizes and views and builds the three RecyclerViews with their adapters. It
 * then registers the controller as a lifecycle observer, which joins the SDK event bus on create
 * and leaves it on destroy. bindData picks one layout model per section from SpaceCardData, shows
 * or hides each section by whether that model exists, and submits the items. Long presses anywhere
 * are routed into the shared onLongClick path, while taps on the header, the "more" actions and
 * the tail open router pages keyed by room id.
 */
package com.calverex.smart.space.container.module

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.base.R as BaseR
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.space.api.bean.DataTypeSpec
import com.calverex.smart.space.api.bean.SubList
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService
import com.calverex.smart.space.container.R
import com.calverex.smart.space.container.adapter.SpaceLayoutAdapter
import com.calverex.smart.space.container.view.LoadMoreRecyclerView
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

import kotlin.properties.Delegates

import unnamed.AppLogger
import unnamed.BaselineOffsetSpan
import unnamed.ComponentSize
import unnamed.DeviceCapabilities
import unnamed.DeviceGroupModel
import unnamed.EnumDisplayItem
import unnamed.EnvironmentLayoutModel
import unnamed.IconPaddingSpan
import unnamed.IconResolver
import unnamed.ItemController1
import unnamed.ItemController2
import unnamed.ItemController3
import unnamed.ItemRegistry
import unnamed.LifecycleDispatcher
import unnamed.RoomHeaderModel
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.RuleAdapter
import unnamed.ScreenSizeHelper
import unnamed.SceneCardAdapter
import unnamed.SpaceCardData
import unnamed.StandardLayoutModel
import unnamed.ValueDisplayItem

/**
 * 空间大卡片控制器。
 *
 * 卡片分为环境标题区、相机区、场景区、普通设备区和卡片尾部，[bindData] 按布局数据类型分别绑定，
 * 没有对应数据的区域会被隐藏；[reset] 隐藏全部区域。
 *
 * @param controller 卡片动作控制器，交给父类持有
 * @param editMode 编辑模式标记，交给父类持有
 * @param lifecycleOwner 在 [onViewCreated] 中注册本控制器为其观察者
 */
class SpaceLargeCardController constructor(
    controller: ICardActionController,
    editMode: Boolean,
    private val lifecycleOwner: LifecycleOwner
) : BaseViewController(
    6,
    R.layout.y, controller, editMode
), DefaultLifecycleObserver {

    /**
     * View-type registry for the device strip; setupStandardList fills it and then passes it to
     * the strip's SpaceLayoutAdapter as routeHelper.
     */
    private val standardHelper by lazy {
        ItemRegistry()
    }

    /**
     * View-type registry for the camera list; setupIpcList fills it with a RuleAdapter and, when
     * the home card service supplies one, the item controller for view type 4354.
     */
    private val ipcHelper by lazy {
        ItemRegistry()
    }

    /**
     * Resolved on first access and cached; it is null when the device list service or its config
     * is missing, and then tail clicks in bindClickListeners do nothing.
     */
    private val relationManager by lazy {
        serviceOf(AbsDeviceListService::class)?.getDeviceListConfig()?.relationManager
    }

    /**
     * Nullable; when the service is absent, the camera registry holds only the RuleAdapter.
     */
    private val homeCardService by lazy {
        serviceOf(AbsSpaceHomeCardService::class)
    }

    // 场景
    private var ipcContainer: ConstraintLayout? = null
    /**
     * Wrapper around the scene strip: sceneRecycler is its inner recycler, and ipcMoreContainer is
     * set as its alphaMoreView in bindViews.
     */
    private var ipcLoadMore: LoadMoreRecyclerView? = null
    private var ipcRecycler: RecyclerView? = null
    private var ipcMoreContainer: RelativeLayout? = null
    private var ipcIconLeft: ImageView? = null
    private var ipcIconRight: ImageView? = null
    private var sceneContainer: ConstraintLayout? = null
    private var sceneRecycler: RecyclerView? = null
    /**
     * Wrapper around the device strip: standardRecycler is its inner recycler, and
     * standardMoreContainer is its alphaMoreView.
     */
    private var standardLoadMore: LoadMoreRecyclerView? = null
    private var standardRecycler: RecyclerView? = null
    private var standardMoreContainer: RelativeLayout? = null
    private var standardIconLeft: ImageView? = null
    private var standardIconRight: ImageView? = null

    // 标题
    private var titleText: TextView? = null
    private var arrowIcon: ImageView? = null
    private var titleLayout: ConstraintLayout? = null
    private var countText: TextView? = null

    // 卡片尾部
    private var cardTailLayout: ConstraintLayout? = null
    /**
     * Receives the tail click and long-click listeners in bindClickListeners, and is shown or
     * hidden together with cardTailLayout.
     */
    private var cardLayout:  ConstraintLayout? = null

    //列表 adapter
    private var envAdapter: SpaceLayoutAdapter? = null
    private var ipcAdapter: SpaceLayoutAdapter? = null
    private var sceneAdapter: SceneCardAdapter? = null
    private var standardAdapter: SpaceLayoutAdapter? = null

    /**
     * Pixel sizes cached once in bindViews. Delegates.notNull throws if any of them is read
     * earlier, so bindEnvLayout and the span helpers depend on onViewCreated having run first.
     */
    @get:JvmName("iconFontSizePx") private var iconFontSize by Delegates.notNull<Int>()
    @get:JvmName("textFontSizePx") private var textFontSize by Delegates.notNull<Int>()
    @get:JvmName("dp16Px") private var dp16 by Delegates.notNull<Int>()
    @get:JvmName("dp30Px") private var dp30 by Delegates.notNull<Int>()
    @get:JvmName("iconPaddingRightPx") private var iconPaddingRight by Delegates.notNull<Int>()


    /**
     * Hides only the environment header views; the other sections are hidden by their own
     * visibility setters.
     */
    private fun hideAll() {
        titleLayout?.visibility = View.GONE
        titleText?.visibility = View.GONE
        arrowIcon?.visibility = View.GONE
        countText?.visibility = View.GONE
    }

    /**
     * Returns the card to its empty state: each setter gets true, meaning GONE, so every section
     * stays hidden until bindData shows the ones that have data.
     */
    override fun reset(view: View) {
        hideAll()
        setIpcVisibility(true)
        setSceneVisibility(true)
        setStandardVisibility(true)
        setCardVisibility(true)
    }

    /**
     * Always reports that this card can be enlarged.
     */
    override fun canEnlarge(): Boolean {
        return true
    }

    override fun onItemViewVisible(visible: Boolean) {
        AppLogger.logger.log("SpaceLargeCardController>>>onItemViewVisible visible:$visible")
    }

    /**
     * bindViews runs before the observer is added, so views and sizes exist before any bind.
     * addObserver replays the events the owner has already passed, so an already created owner
     * triggers onCreate and the event bus registration right here.
     */
    override fun onViewCreated(view: View) {
        AppLogger.logger.log("SpaceLargeCardController>>>onViewCreated")
        bindViews(view)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Registration is paired with the unregister in onDestroy, so the bus holds this controller
     * only while the owner's lifecycle is between create and destroy.
     */
    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.logger.log("SpaceLargeCardController>>>lifecycleObserver>>>onCreate")
        ThingSdk.getEventBus().register(this)
        LifecycleDispatcher.onCreate(this, owner)
    }

    /**
     * 生命周期回调统一转发给 [LifecycleDispatcher]；
     * [onCreate] / [onDestroy] 额外打印日志并注册 / 注销 EventBus。
     */
    override fun onStart(owner: LifecycleOwner) {
        LifecycleDispatcher.onStart(this, owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        LifecycleDispatcher.onResume(this, owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        LifecycleDispatcher.onPause(this, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        LifecycleDispatcher.onStop(this, owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.logger.log("SpaceLargeCardController>>>lifecycleObserver>>>onDestroy")
        ThingSdk.getEventBus().unregister(this)
        LifecycleDispatcher.onDestroy(this, owner)
    }


    /**
     * Passing true gives GONE and false gives VISIBLE; this setter changes only the camera
     * RecyclerView, following whether a view type 4354 model exists.
     */
    private fun setIpcVisibility(gone: Boolean) {
        val visibility = if (gone) View.GONE else View.VISIBLE
        ipcRecycler?.visibility = visibility
    }

    /**
     * Called with the presence of scene data; it toggles the ipc-named container, the load-more
     * wrapper that holds the scene strip, the scene recycler and both tinted icons as one group.
     */
    private fun setSceneVisibility(gone: Boolean) {
        val visibility = if (gone) View.GONE else View.VISIBLE
        ipcContainer?.visibility = visibility
        ipcLoadMore?.visibility = visibility
        sceneRecycler?.visibility = visibility
        ipcIconLeft?.visibility = visibility
        ipcIconRight?.visibility = visibility
    }

    /**
     * Called with the presence of device strip data; it toggles sceneContainer together with the
     * device strip wrapper, its recycler and its two icons.
     */
    private fun setStandardVisibility(gone: Boolean) {
        val visibility = if (gone) View.GONE else View.VISIBLE
        sceneContainer?.visibility = visibility
        standardLoadMore?.visibility = visibility
        standardRecycler?.visibility = visibility
        standardIconLeft?.visibility = visibility
        standardIconRight?.visibility = visibility
    }

    /**
     * Follows whether a RoomHeaderModel exists and hides or shows both tail layouts together.
     */
    private fun setCardVisibility(gone: Boolean) {
        val visibility = if (gone) View.GONE else View.VISIBLE
        cardTailLayout?.visibility = visibility
        cardLayout?.visibility = visibility
    }

    /**
     * Caches the theme dimensions, then looks up views. The scene and device recyclers are not
     * found by id but taken from their LoadMoreRecyclerView wrappers, so each wrapper has to be
     * looked up before its list is set up.
     */
    private fun bindViews(view: View) {
        val tintColor = ThingTheme.b3
        iconPaddingRight = ThingTheme.getDimen(view.context, BaseR.dimen.X).toInt()
        iconFontSize = view.context.resources.getDimensionPixelOffset(BaseR.dimen.q0)
        textFontSize = view.context.resources.getDimensionPixelOffset(BaseR.dimen.p0)
        dp30 = ThingTheme.getDimen(view.context,BaseR.dimen.C).toInt()
        dp16 = ThingTheme.getDimen(view.context,BaseR.dimen.o).toInt()

        titleLayout = view.findViewById(R.id.d)
        titleText = view.findViewById(R.id.Y)
        arrowIcon = view.findViewById(R.id.u)
        countText = view.findViewById(R.id.U)

        ipcRecycler = view.findViewById(R.id.H)
        setupIpcList(ipcRecycler, view)
        ipcContainer = view.findViewById(R.id.f)
        ipcLoadMore = view.findViewById(R.id.B)
        ipcMoreContainer = view.findViewById(R.id.N)
        ipcIconLeft = view.findViewById(R.id.v)
        ipcIconRight = view.findViewById(R.id.w)

        ipcIconLeft?.setImageTintList(ColorStateList.valueOf(tintColor))
        ipcIconRight?.setImageTintList(ColorStateList.valueOf(tintColor))
        // Links the "more" container to the load-more view; the same pairing is done for the
        // device strip below.
        ipcLoadMore?.alphaMoreView = ipcMoreContainer
        sceneRecycler = ipcLoadMore?.recycler
        setupSceneList(sceneRecycler, view)
        sceneContainer = view.findViewById(R.id.g)
        standardLoadMore = view.findViewById(R.id.C)
        standardMoreContainer = view.findViewById(R.id.P)
        standardIconLeft = view.findViewById(R.id.y)
        standardIconRight = view.findViewById(R.id.z)
        standardIconLeft?.setImageTintList(ColorStateList.valueOf(tintColor))
        standardIconRight?.setImageTintList(ColorStateList.valueOf(tintColor))
        standardLoadMore?.alphaMoreView = standardMoreContainer
        standardRecycler = standardLoadMore?.recycler
        setupStandardList(standardRecycler, view)
        cardTailLayout = view.findViewById(R.id.c)
        cardLayout = view.findViewById(R.id.a)

        // Root detector: a long press anywhere on the card root ends in onLongClick(view).
        val gestureDetector = GestureDetector(view.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)
                    AppLogger.logger.log("SpaceLargeCardController gestureDetector setOnLongClickListener")
                    onLongClick(view)
                }
            })

        // handleIpcTouch feeds the detector but returns false, so the root's normal touch and
        // click handling still runs after the long-press check.
        view.setOnTouchListener { v, event -> handleIpcTouch(gestureDetector, v, event) }
    }

    /**
     * 相机 RecyclerView：向 [ItemRegistry] 登记条目控制器，配置 [SpaceLayoutAdapter]，
     * 并关闭嵌套滚动与条目动画。
     */
    private fun setupIpcList(ipcRecycler: RecyclerView?, view: View) {
        // Each controller is registered under the view type it reports. The 4354 controller is
        // requested from the home card service and skipped when either the service or the
        // controller is null.
        ipcHelper.run {
            val ruleAdapter = RuleAdapter()
            register(ruleAdapter.getViewType(), ruleAdapter)
            homeCardService?.getItemViewController(4354)
                ?.let { controller ->
                    register(controller.getViewType(), controller)
                }
        }
        ipcRecycler?.run {
            isNestedScrollingEnabled = false
            setItemAnimator(null)
            // The adapter routes rows through ipcHelper and forwards long presses to onLongClick.
            // submitIpcList always hands it a list with exactly one element.
            ipcAdapter = SpaceLayoutAdapter(
                IpcDiffCallback(), ipcHelper, lifecycleOwner,
                onLongClickAction = { onLongClick(view) },
                editMode = editMode
            )
            adapter = ipcAdapter
        }
    }

    private fun setupSceneList(sceneRecycler: RecyclerView?, view: View) {
        sceneRecycler?.run {
            // Horizontal strip whose layout manager refuses to scroll in either direction while
            // editMode is true, so the strip stays fixed during editing.
            layoutManager = object : LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false) {

                override fun canScrollHorizontally(): Boolean {
                    return !editMode
                }

                override fun canScrollVertically(): Boolean {
                    return !editMode
                }
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Example with 3 items: position 0 gets left o and right h, position 1 gets
                    // left 0 and right h, position 2 gets left 0 and right o. A single item is
                    // both first and last, so it gets o on both sides.
                    val position = parent.getChildAdapterPosition(view)
                    val adapter = parent.adapter
                    // No NO_POSITION (-1) check here: with an empty adapter, count - 1 is also -1,
                    // so such a view gets the o right inset.
                    val count = adapter?.itemCount ?: 0
                    if (position == 0) {
                        outRect.left = ThingTheme.getDimen(
                            sceneRecycler.context,
                            BaseR.dimen.o
                        ).toInt()
                    } else {
                        outRect.left = 0
                    }
                    outRect.right = (if (position == count - 1) {
                        ThingTheme.getDimen(sceneRecycler.context, BaseR.dimen.o)
                    } else {
                        ThingTheme.getDimen(sceneRecycler.context, BaseR.dimen.h)
                    }).toInt()
                }
            })
            setItemAnimator(null)
            // Unlike the other two lists, this adapter gets no view-type registry, only the
            // long-press callback and editMode.
            sceneAdapter = SceneCardAdapter(
                onLongClickAction = { onLongClick(view) },
                editMode = editMode
            )
            adapter = sceneAdapter
        }
    }

    /**
     * Registers a RuleAdapter and three item controllers, each built with lifecycleOwner and
     * ComponentSize.SMALL, under the view types they report.
     */
    private fun setupStandardList(standardRecycler: RecyclerView?, view: View) {
        standardHelper.run {
            val ruleAdapter = RuleAdapter()
            register(ruleAdapter.getViewType(), ruleAdapter)
            val itemController1 = ItemController1(lifecycleOwner, null, null, ComponentSize.SMALL)
            register(itemController1.getViewType(), itemController1)
            val itemController2 = ItemController2(lifecycleOwner, null, null, ComponentSize.SMALL)
            register(itemController2.getViewType(), itemController2)
            val itemController3 = ItemController3(lifecycleOwner, null, null, ComponentSize.SMALL)
            register(itemController3.getViewType(), itemController3)
        }
        standardRecycler?.run {
            // Same edit-mode scroll lock as the scene strip.
            layoutManager = object : LinearLayoutManager(standardRecycler.context, LinearLayoutManager.HORIZONTAL, false) {

                override fun canScrollHorizontally(): Boolean {
                    return !editMode
                }

                override fun canScrollVertically(): Boolean {
                    return !editMode
                }
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 获取当前item的position
                    val position = parent.getChildAdapterPosition(view).toInt()
                    if (position == -1) return  // 防御性检查，避免无效索引
                    val adapter = parent.getAdapter()
                    val count = adapter?.itemCount ?: 0
                    // Left and right insets depend on whether this row's view type, and for gaps
                    // also the next row's, equals 4386.
                    val currentViewType = adapter?.getItemViewType(position)

                    // The dimensions are looked up again on every getItemOffsets call, once per
                    // laid-out item.
                    val spaceA0 =ThingTheme.getDimen(standardRecycler.context, BaseR.dimen.a0).toInt()
                    val spacep =ThingTheme.getDimen(standardRecycler.context,BaseR.dimen.P).toInt()
                    val spaceH= ThingTheme.getDimen(standardRecycler.context, BaseR.dimen.h).toInt()
                    val spaceJ= ThingTheme.getDimen(standardRecycler.context, BaseR.dimen.j).toInt()
                    val spaceO= ThingTheme.getDimen(standardRecycler.context, BaseR.dimen.o).toInt()
                    // 设置左侧间距
                    outRect.left = if (currentViewType == 4386) {
                        if (position == 0) {
                            spaceJ
                        } else {
                            0
                        }
                    } else{
                        if (position == 0) {
                            spaceO
                        } else {
                            0
                        }
                    }

                    // 设置右侧（或中间）间距（除最后一项外）
                    if (count >= 2 && position <= count - 2) {
                        // The gap depends on both neighbours: two 4386 rows get P, a 4386 row next
                        // to any other type gets a0 in either order, and two other types get h.
                        // For example, types [4386, 4386, X] give position 0 right P and position
                        // 1 right a0.
                        val nextViewType = adapter?.getItemViewType(position + 1)
                        outRect.right = if (currentViewType == 4386) {
                            if (nextViewType == 4386) {
                                spacep
                            } else {
                                spaceA0
                            }
                        } else{
                            if (nextViewType == 4386) {
                                spaceA0
                            } else {
                                spaceH
                            }
                        }
                    }
                    // 设置最后一个item的右侧间距
                    outRect.right = if (currentViewType == 4386) {
                        // Only the last row is overwritten here, with j for 4386 and o otherwise.
                        // The other rows keep the gap set above, or 0, because RecyclerView clears
                        // outRect before each decoration call. With a single row the gap block is
                        // skipped, so this edge value is its only right inset.
                        if (position == count - 1) {
                            spaceJ
                        } else {
                            outRect.right
                        }
                    } else{
                        if (position == count - 1) {
                            spaceO
                        } else {
                            outRect.right
                        }
                    }
                }
            })
            setItemAnimator(null)
            // Built with a null itemCallback, unlike the camera adapter, which receives
            // IpcDiffCallback.
            standardAdapter = SpaceLayoutAdapter(
                itemCallback = null,
                routeHelper = standardHelper,
                lifecycleOwner = lifecycleOwner,
                onLongClickAction = { onLongClick(view) },
                editMode = editMode
            )
            adapter = standardAdapter
        }

    }

    /**
     * 按布局类型分发数据：环境、相机、场景、普通设备与卡片尾部，缺少数据的区域会被隐藏。
     */
    override fun bindData(view: View, data: HomeCardDataDiff?, cardValid: Boolean) {
        AppLogger.logger.log("SpaceLargeCardController>>>bindData")
        // Only SpaceCardData is handled; null or any other type leaves every section as reset or
        // the previous bind left it.
        if (data is SpaceCardData) {
            val layouts = data.layouts
            val cards = layouts.filterIsInstance<EnvironmentLayoutModel>()
            val envData = cards.firstOrNull()
            // Without an environment model the header's visibility is not touched here, so it
            // stays hidden after reset or shows the last bound header.
            if (envData != null) {
                bindEnvLayout(envData, editMode) { onLongClick(view) }
                submitEnvList(envData)
            }

            // The camera model is found by view type rather than by class. The cast runs on each
            // element until a match is found, so every element checked has to be an
            // ISpaceLayoutUIModel or a ClassCastException is thrown.
            val ipcData = layouts.firstOrNull { (it as ISpaceLayoutUIModel<*>).getItemViewType() == 4354 }
                as ISpaceLayoutUIModel<*>?
            setIpcVisibility(ipcData == null)
            if (ipcData != null) {
                submitIpcList(ipcData)
            }

            // Only the first DeviceGroupModel is used; any later ones are ignored. The same holds
            // for StandardLayoutModel and RoomHeaderModel below.
            val sceneCards = layouts.filterIsInstance<DeviceGroupModel>()
            val sceneData = sceneCards.firstOrNull()
            setSceneVisibility(sceneData == null)
            if (sceneData != null) {
                bindSceneLayout(sceneData, editMode) { onLongClick(view) }
                submitSceneList(sceneData)
            }

            val standardCards = layouts.filterIsInstance<StandardLayoutModel>()
            val standardData = standardCards.firstOrNull()
            setStandardVisibility(standardData == null)
            if (standardData != null) {
                bindStandardLayout(standardData, editMode) { onLongClick(view) }
                submitStandardList(standardData)
            }

            val homeData = layouts.filterIsInstance<RoomHeaderModel>()
            val homeCard = homeData.firstOrNull()
            setCardVisibility(homeCard == null)
            if (homeCard != null) {
                // Listeners are bound only when a tail model exists, and in edit mode
                // bindClickListeners returns before adding any.
                bindClickListeners(editMode, homeCard) { onLongClick(view) }
            }
        }
    }

    /**
     * Payload updates are only logged; no partial rebinding happens for them.
     */
    override fun bindDataWithPayload(
        view: View,
        data: HomeCardDataDiff?,
        payloads: List<Any>,
        cardValid: Boolean
    ) {
        AppLogger.logger.log("SpaceLargeCardController>>>bindDataWithPayload")
    }

    private fun submitEnvList(data: EnvironmentLayoutModel) {
        val items = data.items
        envAdapter?.submitList(items)
    }

    private fun submitIpcList(data: ISpaceLayoutUIModel<*>) {
        // The whole layout model becomes the single row of the camera list.
        ipcAdapter?.submitList(mutableListOf(data))
    }

    private fun submitSceneList(data: DeviceGroupModel) {
        // Caps the strip at 10 items, so 25 items keep the first 10 and 4 keep all 4.
        // toMutableList copies the subList view into its own list before submitting.
        // bindSceneLayout shows "more" at exactly this size of 10 or above.
        val newList = data.items.subList(0, data.items.size.coerceAtMost(10)).toMutableList()
        sceneAdapter?.submitList(newList)
    }

    private fun submitStandardList(data: StandardLayoutModel) {
        standardAdapter?.submitList(data.items)
    }

    /**
     * Returning false leaves the event unconsumed after the detector has seen it.
     */
    private fun handleIpcTouch(gestureDetector: GestureDetector, v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return false
    }

    /**
     * 环境区长按注册：普通模式通过 [GestureDetector] 同时承载 LongPress → [longClickAction] 代理与
     * SingleTapUp → 打开 `wholehouse_room_devicelist` 路由。`onTouchEvent` 返回 `true` 保留事件消费。
     */
    private fun attachEnvLongPress(
        v: View,
        editMode: Boolean,
        envData: EnvironmentLayoutModel,
        longClickAction: ((View) -> Boolean)?
    ) {
        // In edit mode nothing is attached here.
        if (editMode) return
        val gestureDetector = GestureDetector(
            v.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    // 普通模式：转发控制器长按回调
                    longClickAction?.invoke(v)
                }

                // A tap opens the room device list for this room, passing -1 as roomId when the
                // model has none, and returns true to report the tap as handled.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val context = v.context
                    val bundle = Bundle()
                    bundle.putLong("roomId", envData.roomId ?: -1L)
                    val actionBuilder = Router.build(context, "wholehouse_room_devicelist", bundle)
                    Router.open(actionBuilder)
                    return true
                }
            }
        )
        // handleEnvTouch returns true, so the header consumes every touch and the detector is its
        // only source of taps and long presses.
        v.setOnTouchListener { touchedView, event -> handleEnvTouch(gestureDetector, touchedView, event) }
    }

    private fun handleEnvTouch(gestureDetector: GestureDetector, v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

    private fun handleSceneTouch(gestureDetector: GestureDetector, v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return false
    }

    private fun handleStandardTouch(gestureDetector: GestureDetector, v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return false
    }

    private fun bindEnvLayout(data: EnvironmentLayoutModel, editMode: Boolean, longPressAction: ((View) -> Boolean)?) {
        // The count decides only the visibility of countText; the spans below are built the same
        // way for any count.
        val count = data.items.size
        titleText?.run {
            // dp30 is the minimum title width, and the same value is subtracted again below when
            // the count text's maximum width is worked out.
            minWidth = getDp30()
            text = data.title
            visibility = View.VISIBLE
        }
        titleLayout?.run {
            visibility = View.VISIBLE
            attachEnvLongPress(this, editMode, data, longClickAction = longPressAction)
        }
        countText?.run {
            if (count > 0) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            typeface = IconResolver.getIconTypeface(context) ?: Typeface.DEFAULT
                // Example with a 1080 px screen, dp16 = 48 and dp30 = 90: 1080 - 192 - 48 - 90 =
                // 750 px maximum width.
                val maxTextWidth = (
                    ScreenSizeHelper.instance.getScreenWidth() -
                        (getDp16() * 4) - getDp16() - getDp30()
                    )
            maxWidth = maxTextWidth
            val composedText = SpannableStringBuilder()
            // Each EnumDisplayItem or ValueDisplayItem appends an icon followed by text. Items of
            // any other type append nothing but still get a separator. With 3 items, two padded
            // spaces go between them and none after the last.
            data.items.forEachIndexed { index, item ->
                // 根据类型获取显示文字
                when (item) {
                    is EnumDisplayItem -> appendDeviceSpan(context, composedText, item)
                    is ValueDisplayItem -> appendSceneSpan(context, composedText, item)
                }

                // 添加分隔符（除最后一项外）
                if (index != data.items.size - 1) {
                    val span =
                        IconPaddingSpan(0, getIconPaddingRight())
                    composedText.append(" ", span, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            // Shifts the whole count text by the same offset the text spans use, from
            // computeBaselineOffset.
            translationY = computeBaselineOffset(getIconFontSize(), getTextFontSize()).toFloat()
            text = composedText
        }
        // The arrow shows only when arrowVisible is exactly true; false or null hide it.
        arrowIcon?.visibility = if (data.arrowVisible == true) View.VISIBLE else View.GONE
    }

    private fun bindSceneLayout(
        data: DeviceGroupModel,
        editMode: Boolean,
        longPressAction: ((View) -> Boolean)?
    ) {
        ipcLoadMore?.run {
            // "More" shows for 10 or more items outside edit mode, so exactly 10 items, which is
            // the strip's cap, already shows it.
            this.setShowMore(data.items.size >= 10 && !editMode)
            // Opens the same room device list as the header, with scrollToScene set and -1 as
            // roomId when the model has none.
            setLoadMoreAction {
                val context = getContext()
                val bundle = Bundle()
                bundle.putLong("roomId", data.roomId ?: -1L)
                bundle.putBoolean("scrollToScene", true)
                val actionBuilder = Router.build(context, "wholehouse_room_devicelist", bundle)
                Router.open(actionBuilder)
            }
            // post defers the touch setup to the view's message queue, and the listener goes on
            // the inner recycler rather than the wrapper.
            post {
                setupSceneTouch(this, editMode, longPressAction)
            }
        }
    }

    private fun setupSceneTouch(
        loadMore: LoadMoreRecyclerView,
        editMode: Boolean,
        longPressAction: ((View) -> Boolean)?
    ) {
        val recycler = loadMore.recycler
        // In edit mode no detector or listener is attached by this call.
        if (!editMode) {
            val gestureDetector = GestureDetector(
                recycler.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onLongPress(e: MotionEvent) {
                        super.onLongPress(e)
                        longPressAction?.invoke(recycler)
                    }
                }
            )
            // handleSceneTouch returns false, so the recycler still scrolls and its items still
            // receive touches after the long-press check.
            recycler.setOnTouchListener { v, event -> handleSceneTouch(gestureDetector, v, event) }
        }
    }

    private fun bindStandardLayout(
        data: StandardLayoutModel,
        editMode: Boolean,
        longPressAction: ((View) -> Boolean)?
    ) {
        standardLoadMore?.run {
            // Same 10-item threshold as the scene strip, while the load-more action sets
            // scrollToStandard instead of scrollToScene.
            this.setShowMore(data.items.size >= 10 && !editMode)
            setLoadMoreAction {
                val context = getContext()
                val bundle = Bundle()
                bundle.putLong("roomId", data.roomId ?: -1L)
                bundle.putBoolean("scrollToStandard", true)
                val actionBuilder = Router.build(context, "wholehouse_room_devicelist", bundle)
                Router.open(actionBuilder)
            }
            // Deferred with post, the same way as the scene strip's touch setup.
            post {
                setupStandardTouch(this, editMode, longPressAction)
            }
        }
    }

    private fun setupStandardTouch(
        loadMore: LoadMoreRecyclerView,
        editMode: Boolean,
        longPressAction: ((View) -> Boolean)?
    ) {
        val recycler = loadMore.recycler
        if (!editMode) {
            val gestureDetector = GestureDetector(
                recycler.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onLongPress(e: MotionEvent) {
                        super.onLongPress(e)
                        longPressAction?.invoke(recycler)
                    }
                }
            )
            // handleStandardTouch returns false, so scrolling and item touches continue after the
            // detector sees the event.
            recycler.setOnTouchListener { v, event -> handleStandardTouch(gestureDetector, v, event) }
        }
    }

    private fun getIconPaddingRight(): Int = iconPaddingRight

    private fun getIconFontSize(): Int = iconFontSize

    private fun getTextFontSize(): Int = textFontSize

    private fun getDp16() = dp16

    private fun getDp30() = dp30


    /**
     * Example with icon 24 px and text 14 px: (24 - 14) / 2 = 5, plus 4 gives 9. Integer division
     * truncates, so 24 and 13 also give 9. The leading unary plus has no effect.
     */
    private fun computeBaselineOffset(bigTextSizePx: Int, smallTextSizePx: Int): Int {
        val baseline =  + ((bigTextSizePx - smallTextSizePx) / 2)
        return baseline + 4
    }

    /**
     * 将 [EnumDisplayItem] 追加到富文本构造器中：先追加与 key 匹配的首个子项图标，再追加其文字。
     *
     * @param context Android 上下文，用于获取字体等资源。
     * @param stringBuilder 富文本构造器，接收追加的 span 和文本。
     * @param item 环境显示项。
     */
    private fun appendDeviceSpan(
        context: Context,
        stringBuilder: SpannableStringBuilder,
        item: EnumDisplayItem
    ) {
        val key = item.data.key
        // The first subList entry whose key equals the item key as a string supplies both the icon
        // and the text. When no entry matches, empty strings are appended for both.
        val subListItem: SubList? = item.data.viewData?.subList?.firstOrNull { it.key == key?.toString() }
        val icon =
            IconResolver.resolveIcon(context, subListItem?.icon) ?: ""
        // AbsoluteSizeSpan with a single int takes the size in pixels, matching the pixel value
        // read in bindViews.
        val iconSpan = AbsoluteSizeSpan(getIconFontSize())
        // 构建图标 Spannable
        stringBuilder.append(icon, iconSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Text is offset by the same amount that bindEnvLayout applies as translationY to the
        // whole view.
        val span = BaselineOffsetSpan(
            computeBaselineOffset(
                getIconFontSize(),
                getTextFontSize()
            )
        )
        stringBuilder.append(
            subListItem?.text ?: "",
            span,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * 将 [ValueDisplayItem] 追加到富文本构造器中。
     *
     * 序列化规则：图标 span（AbsoluteSizeSpan iconFontSize）→ text span（BaselineOffsetSpan）。
     * 文本内容通过 [formatValue] 格式化。
     *
     * @param context Android 上下文，用于获取字体等资源。
     * @param stringBuilder 富文本构造器，接收追加的 span 和文本。
     * @param item 数值显示项。
     */
    private fun appendSceneSpan(
        context: Context,
        stringBuilder: SpannableStringBuilder,
        item: ValueDisplayItem
    ) {
        // A missing icon becomes an empty string before resolving, and a failed resolve also
        // appends an empty string.
        val icon = item.data.viewData?.icon ?: ""
        val label = IconResolver.resolveIcon(context, icon) ?: ""
        val iconSpan = AbsoluteSizeSpan(getIconFontSize())
        stringBuilder.append(label, iconSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val value = formatValue(item)
        val span = BaselineOffsetSpan(
            computeBaselineOffset(
                getIconFontSize(),
                getTextFontSize()
            )
        )
        stringBuilder.append(value, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 数值类型且 `key` 为整数时返回 `value` 的字符串，否则返回 `key` 本身的字符串。
     */
    private fun formatValue(item: ValueDisplayItem): String {
        // Example: a key of 5 (Int) with a value data type yields the value's text, a String key
        // "abc" yields "abc", and a null key yields "null" through Kotlin's nullable toString.
        val key = item.data.key
        return if (item.data.dataType is DataTypeSpec.ValueDataTypeSpec && key is Int) {
            item.data.value.toString()
        } else {
            key.toString()
        }
    }

    /**
     * 非编辑模式下为卡片尾部布局绑定点击与长按：
     * 点击经关系校验后打开 `room_setting` 路由，长按透传 [longPressAction] 并消费事件。
     */
    private fun bindClickListeners(
        editMode: Boolean,
        roomData: RoomHeaderModel,
        longPressAction: ((View) -> Boolean)?
    ) {
        // In edit mode the tail gets no listeners from this call.
        if (editMode) return

        cardLayout?.run {
            setOnClickListener {
                // With no relation manager the click does nothing. Otherwise the route opens only
                // from the checkRelation callback.
                val relation = getRelation()
                relation?.checkRelation(context) {
                    // The room_setting page opens only when both the room id and the current home
                    // id are available.
                    roomData.roomId?.toLong()?.let { roomId ->
                        serviceOf(AbsFamilyService::class)?.getCurrentHomeId()?.let { homeId ->
                            val builder = RouteBuilder(context, "room_setting")
                            val bundle = Bundle()
                            bundle.putLong("roomId", roomId)
                            bundle.putLong("homeId", homeId)
                            builder.bundle = bundle
                            Router.open(builder)
                        }
                    }
                }
            }
            setOnLongClickListener {
                longPressAction?.invoke(this)
                // Returning true consumes the long press, so it does not also produce a click.
                true
            }

        }
    }

    private fun getRelation(): IRelationManager? = relationManager

    /**
     * Fixed theme tag for this card type; the theme is applied to the root view itself.
     */
    override fun provideThemeTag(): String {
        return "space_large_card"
    }

    override fun provideThemeView(view: View): View {
        return view
    }
    companion object {
        /**
         * Read once when the companion is initialised; isDebugEnabled returns the cached value.
         */
        private val DEBUG_ENABLED: Boolean = DeviceCapabilities.isDebugEnabled()
        val isDebugEnabled: Boolean get() = DEBUG_ENABLED

        /** How many readings the large card's environment header shows (SpaceLayoutViewModel keeps three). */
        fun getSubModuleEnvrDisplayCount(): Int = 3
    }
}
