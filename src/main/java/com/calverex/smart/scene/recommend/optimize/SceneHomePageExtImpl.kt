/*
 * Adds recommended and collected scene sections to a host fragment's scene list and tracks how the
 * user interacts with them. attachFragment stores the fragment and scene type and gets an
 * activity-scoped RecommendListViewModel. onViewCreated then builds the card and title adapters,
 * hooks item exposure reporting to the bound RecyclerView, and feeds the automation or manual
 * recommendation flow into the adapters. createAdapters returns those adapters to the caller, and
 * getSpanLayout sizes each grid position using the same section order. The calls must run in this
 * order: attachFragment, then bindListRecyclerView, then onViewCreated, and only after that
 * createAdapters, getSpanLayout or onStart, because each reads state set by the calls before it.
 */
package com.calverex.smart.scene.recommend.optimize

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.base.R
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.ISceneHomePageExt
import com.calverex.smart.scene.business.service.SceneRecommendExposureService
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.recommend.list.RecommendListViewModel
import unnamed.AnalyticsTracker
import unnamed.DeviceCapabilities
import unnamed.FeatureFlags
import unnamed.FoldingScreenLayoutObserver
import unnamed.ItemExposureHelper
import unnamed.LifecycleScopes
import unnamed.launchTask
import unnamed.RecommendListViewHolder
import unnamed.RouterHub
import unnamed.RecommendExposureAdapter as SceneCardAdapter
import unnamed.FeatureSwitch
import unnamed.SceneDimens
import unnamed.SceneListGlobalLayoutListener
import unnamed.RecommendTracker as SceneRecommendTracker
import unnamed.TitleAdapter as SceneTitleAdapter
import unnamed.ScreenHelper
import unnamed.ServiceLocator

/**
 * @description 场景列表主页面_推荐场景
 **/
class SceneHomePageExtImpl : ISceneHomePageExt, DefaultLifecycleObserver {
    /**
     * Set by attachFragment and compared against the automation and manual SceneType values when
     * the recommendation flow is chosen; null or any other value means no flow is collected.
     */
    private var sceneType: Int? = null
    /**
     * Assigned only in attachFragment; every other method reads it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: Fragment
    /**
     * These four adapters are created in onViewCreated; createAdapters and computeSpanLayout read
     * them, so neither may run before that call.
     */
    private lateinit var recommendListAdapter: SceneCardAdapter
    private lateinit var collectListAdapter: SceneCardAdapter
    private lateinit var recommendTitleAdapter: SceneTitleAdapter
    private lateinit var collectTitleAdapter: SceneTitleAdapter
    private var recommendListViewModel: RecommendListViewModel? = null
    private var exposureService: SceneRecommendExposureService? = null
    private val wholeHouseService =
        ServiceLocator.findService(AbsWholeHouseService::class.java.name) as AbsWholeHouseService?

    /**
     * 是否支持全屋
     */
    private val supportWholeHouse = wholeHouseService?.isSupportWholeHouse ?: false

    /**
     * 屏幕类型
     * true hd screen, false android_mobile screen
     */
    private val isPad = ScreenHelper.isPad()

    /**
     * 推荐列表列数
     */
    var spanCount: Int? = null

    /**
     * 屏幕尺寸变化监听器
     */
    private lateinit var screenOnListener: ISafeSizeScreenOnChangeListener

    /**
     * 场景列表的RecyclerView
     */
    private var listRv: RecyclerView? = null

    /**
     * The by-ViewModelLazy delegate resolves on its first read, which is the return statement, so
     * the model is obtained from the given store at call time; the same store hands back the same
     * instance.
     */
    private fun createViewModel(
        viewModelStore: ViewModelStore,
        factory: ViewModelProvider.Factory,
        extras: CreationExtras
    ): RecommendListViewModel {
        val viewModel: RecommendListViewModel by ViewModelLazy(
            RecommendListViewModel::class,
            storeProducer = { viewModelStore },
            factoryProducer = { factory },
            extrasProducer = { extras })
        return viewModel
    }

    /**
     * The ViewModel comes from the activity's store, so it is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    override fun attachFragment(fragment: Fragment, type: Int) {
        this.sceneType = type
        this.host = fragment
        // 使用 activity 来获取 ViewModel
        this.recommendListViewModel = createViewModel(
            fragment.requireActivity().viewModelStore,
            fragment.requireActivity().defaultViewModelProviderFactory,
            fragment.requireActivity().defaultViewModelCreationExtras
        )
        // Used only for click reporting; if the service is not registered it stays null and clicks
        // are not reported.
        this.exposureService =
            ServiceLocator.findService(SceneRecommendExposureService::class.java.name) as SceneRecommendExposureService?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The exposure API is bound to the parent fragment's lifecycle; without a parent fragment
        // it is null, so the click handler below reports no exposure info and adds no layout
        // params to the jump link.
        val listExposureApi = if (host.parentFragment is LifecycleOwner) {
            (ServiceLocator.findService(SceneRecommendExposureService::class.java.name) as SceneRecommendExposureService?)
                ?.createExposureApi(host.parentFragment as LifecycleOwner)
        } else {
            null
        }

        // 创建推荐列表 Adapter，用于展示推荐场景列表
        recommendListAdapter = SceneCardAdapter(
            onClick = { view, recommend, pos, sortPosition ->
                SceneRecommendTracker.trackItemClick(recommend)
                exposureService?.reportClick(
                    pos,
                    view?.findViewHolderForAdapterPosition(pos),
                    listExposureApi?.getExposureInfo(),
                    SCENE_LIST
                )
                val exposureParams = listExposureApi?.getLayoutExtParams()
                SceneRecommendTracker.trackItemClickWithParams(recommend, sortPosition, exposureParams)
                val originalJumpUrl = recommend.jumpUrl
                // 将曝光参数拼接到跳转链接
                if (recommend.jumpUrl != null && exposureParams != null) {
                    // The params are written back into the RecommendScene itself before routing,
                    // so the jump target receives them; the original link is restored afterwards.
                    recommend.jumpUrl = AnalyticsTracker.appendParams(recommend.jumpUrl, exposureParams)
                }
                L.i(
                    TAG,
                    "recommendScene{pos: $sortPosition} onClick final jumpUrl: ${recommend.jumpUrl}"
                )
                RouterHub.getSceneRecommendService()?.openRecommendScene(
                    host.requireActivity(),
                    recommend,
                    SCENE_LIST
                )
                recommend.jumpUrl = originalJumpUrl
            }
        )

        // 创建常用列表 Adapter，用于展示用户收藏的推荐场景列表
        collectListAdapter = SceneCardAdapter(
            onTaskExecuteClick = { recommend, _ ->
                openRecommendScene(recommend)
            }
        )

        // 创建推荐和常用标题
        recommendTitleAdapter = SceneTitleAdapter()
        collectTitleAdapter = SceneTitleAdapter()

        // 添加场景 Item 曝光监听
        ItemExposureHelper().observe(listRv) { _, _, itemView ->
            val viewHolder = listRv?.getChildViewHolder(itemView)
            // Only RecommendListViewHolder rows are reported; bindingAdapterPosition is relative
            // to recommendListAdapter, and the range check drops NO_POSITION (-1) and positions
            // left stale after the list shrinks.
            if (viewHolder is RecommendListViewHolder) {
                val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                if (bindingAdapterPosition in 0 until recommendListAdapter.currentList.size) {
                    val item = recommendListAdapter.currentList[bindingAdapterPosition]
                    SceneRecommendTracker.reportExposure(item)
                }
            }
        }

        // 订阅推荐列表数据
        LifecycleScopes.of(host).launchTask {
            // Collection runs in the host's lifecycle scope; each non-null emission replaces both
            // the recommend title and the recommend list, while null emissions are skipped.
            if (sceneType == SceneType.SCENE_TYPE_AUTOMATION.type) {
                recommendListViewModel?.automationRecommendFlow()?.collect { list ->
                    list?.let { submitRecommendList(it) }
                }
            } else if (sceneType == SceneType.SCENE_TYPE_MANUAL.type) {
                recommendListViewModel?.manualRecommendFlow()?.collect { list ->
                    list?.let { submitRecommendList(it) }
                }
            }
        }
    }

    /**
     * 提交推荐场景列表数据
     * @param recommendList 推荐场景列表数据，可以为空，但不能缺省
     */
    private fun submitRecommendList(recommendList: List<RecommendScene>) {
        // 更新标题显示/隐藏
        if (FeatureSwitch.isEnabled("sceneRecommend", true)) {
            // The title list has one entry when recommendations exist and none otherwise, so an
            // empty recommendation list also hides its header row.
            recommendTitleAdapter.submitList(
                if (recommendList.isEmpty()) {
                    emptyList()
                } else {
                    listOf(host.getString(R.string.scene_recommend_title))
                }
            )
        } else {
            recommendTitleAdapter.submitList(emptyList())
        }

        // 更新推荐内容
        recommendListAdapter.submitList(recommendList)
    }

    /**
     * A lateinit property cannot be null-checked, so isInitialized is the only way to tell whether
     * onStart has created the listener yet.
     */
    private fun hasScreenOnListener(): Boolean {
        return ::screenOnListener.isInitialized
    }

    /**
     * spanCount is a public var, so setting it to null from outside makes the next getSpanLayout
     * call compute it again.
     */
    private fun hasSpanCount(): Boolean {
        return spanCount != null
    }

    /**
     * Used by the collect list's task-execute callback; it opens the detail page with -1L and the
     * scene instead of routing through the jump URL as the recommend click does.
     */
    private fun openRecommendScene(recommendScene: RecommendScene) {
        RouterHub.getSceneRecommendService()?.openRecommendDetailById(
            host.requireActivity(),
            -1L,
            recommendScene,
            SCENE_LIST
        )
    }

    /**
     * 获取 item 的跨度信息
     * @param position item的位置
     * @param listSpanCount 固定列数
     * @param sceneListSize 场景数量
     * @param invalidSceneListSize 失效场景数量
     * @param filterPos 筛选器所在位置
     * @param editLabelPos 编辑标签所在位置
     * @return Pair<Boolean, Int> 第一个参数表示是否是占满跨度，第二个参数表示跨度
     */
    override fun getSpanLayout(
        position: Int,
        listSpanCount: Int,
        sceneListSize: Int,
        invalidSceneListSize: Int,
        filterPos: Int?,
        editLabelPos: Int?
    ): Pair<Boolean, Int> {
        // The recommend column count is computed from the decor view width only on the first call
        // and reused while non-null.
        if (!hasSpanCount()) {
            spanCount = SceneDimens.getRecommendSpanCount(
                host.requireActivity(),
                isPad,
                host.requireActivity().window.decorView.width
            )
        }
        // The new-logic flag is always true here, so title positions always keep the full list
        // span.
        return computeSpanLayout(
            sceneListSize,
            invalidSceneListSize,
            position,
            listSpanCount,
            spanCount!!,
            true,
            isPad,
            filterPos,
            editLabelPos
        )
    }

    /**
     * 计算样式
     * @param sceneListSize Int 场景列表大小
     * @param invalidSceneListSize Int 失效场景列表大小
     * @param position Int 位置
     * @param listSpanCount Int 列表跨度
     * @param recommendSpanCount Int 推荐跨度
     * @param isApp6_0NewLogic Boolean 是否是App 6.0的新逻辑
     * @param isPad Boolean 是否是PAD
     * @param filterPos Int? 筛选位置
     * @param editLabelPos Int? 编辑标签位置
     * @return Pair<Boolean, Int> 第一个参数表示是否是占满跨度，第二个参数表示跨度
     */
    private fun computeSpanLayout(
        sceneListSize: Int,
        invalidSceneListSize: Int,
        position: Int,
        listSpanCount: Int,
        recommendSpanCount: Int,
        isApp6_0NewLogic: Boolean,
        isPad: Boolean,
        filterPos: Int?,
        editLabelPos: Int?
    ): Pair<Boolean, Int> {
        // These defaults apply when the sceneRecommend switch is off: isFullSpan stays false and
        // isTitle stays null, so every position gets span 1.
        var spanCount = listSpanCount
        var isFullSpan = false
        var isTitle: Boolean? = null

        if (FeatureSwitch.isEnabled("sceneRecommend", true)) {
            // Example: filter shown, 5 scenes, 2 invalid, no edit label gives redundancy
            // 1+5+1+0=7. With 3 collected items, collectTitlePos=7, collectSkip=4, and
            // recommendTitlePos=11. Positions 8–10 are collected cards and 12 onward are
            // recommended cards. An empty scene list still counts as one row.
            val collectItemCount = collectListAdapter.currentList.size
            val recommendItemCount = recommendListAdapter.currentList.size

            // 常用/推荐区域之前的 item 数量：筛选器、场景列表（至少 1）、失效场景、编辑标签
            val redundancy = (if (filterPos == null) 0 else 1) +
                sceneListSize.coerceAtLeast(1) +
                (if (invalidSceneListSize > 0) 1 else 0) +
                (if (editLabelPos == null) 0 else 1)

            // 常用标题位置，以及常用区域（标题 + 列表）占据的数量
            val collectTitlePos: Int?
            val collectSkip: Int
            // When nothing is collected, the collect section takes no rows and the recommend title
            // moves up to redundancy.
            if (collectItemCount > 0) {
                collectTitlePos = redundancy
                collectSkip = collectItemCount + 1
            } else {
                collectSkip = 0
                collectTitlePos = null
            }

            // 推荐标题位置
            val recommendTitlePos = if (recommendItemCount > 0) redundancy + collectSkip else null

            if (isApp6_0NewLogic) {
                isTitle = recommendTitlePos == position || collectTitlePos == position
            }
            // Every position at or after either section title is treated as full-span, while
            // positions before the titles belong to the host's scene list.
            if (recommendTitlePos != null && position >= recommendTitlePos ||
                collectTitlePos != null && position >= collectTitlePos
            ) {
                isFullSpan = true
            }
        }

        // 标题位置直接使用列表跨度
        if (isTitle != true) {
            // Titles keep listSpanCount and take a whole row. Section cards on a pad get
            // listSpanCount / recommendSpanCount when the division is exact, for example 12/3=4,
            // which fits three cards per row. If the division is not exact, for example 12/5, or
            // the device is not a pad, cards keep listSpanCount, one per row.
            if (isFullSpan) {
                if (isApp6_0NewLogic && isPad) {
                    if (listSpanCount.mod(recommendSpanCount) == 0) {
                        // 列表列数 除了 推荐场景列数 为 正整数
                        spanCount = (listSpanCount / recommendSpanCount).also {
                            L.i(
                                TAG,
                                "listSpanCount:$listSpanCount divides recommendSpanCount:$recommendSpanCount, use listSpanCount / recommendSpanCount=$it."
                            )
                        }
                    } else {
                        // 列表列数 除了 推荐场景列数 为 小数
                        L.e(
                            TAG,
                            "listSpanCount:$listSpanCount can‘t divides recommendSpanCount:$recommendSpanCount, use listSpanCount."
                        )
                    }
                }
            } else {
                // Scene-list items before the sections take a single span unit.
                spanCount = 1
            }
        }

        // The first value marks the position as part of the collect or recommend section; the
        // second is the span the grid lookup should use.
        return isFullSpan to spanCount
    }

    /**
     * 将RecyclerView绑定到场景列表的RecyclerView
     * @param listRv RecyclerView 场景列表的RecyclerView
     */
    override fun bindListRecyclerView(listRv: RecyclerView) {
        // The stored view is read by onViewCreated for exposure tracking and by onStart, which
        // dereferences it with !! and throws if this was never called.
        this.listRv = listRv
    }

    /**
     * 创建Adapters 是场景列表的Adapters
     * @param listRv RecyclerView 场景列表的RecyclerView
     * @return List<RecyclerView.Adapter<out RecyclerView.ViewHolder>> 场景列表的Adapters
     */
    override fun createAdapters(listRv: RecyclerView): List<RecyclerView.Adapter<out RecyclerView.ViewHolder>> {
        // The order is collect title, collect list, recommend title, recommend list, matching the
        // positions computeSpanLayout assumes. The collect pair is included only when the collect
        // flag is on.
        return if (FeatureFlags.isCollectEnabled()) {
            listOf(
                collectTitleAdapter,
                collectListAdapter,
                recommendTitleAdapter,
                recommendListAdapter
            )
        } else {
            listOf(recommendTitleAdapter, recommendListAdapter)
        }
    }

    /**
     * Non-large screens add a new global layout listener on each start. Large screens create the
     * folding-screen observer once and re-register that same instance on each start, so onStop can
     * remove it.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (!ScreenHelper.isLargeScreen(host.requireContext())) {
            // 监听列表布局变化
            host.requireView().viewTreeObserver.addOnGlobalLayoutListener(
                SceneListGlobalLayoutListener(
                    host.requireActivity(),
                    listRv!!, this
                )
            )
        } else {
            // 注册屏幕尺寸变化监听
            if (!hasScreenOnListener()) {
                screenOnListener = FoldingScreenLayoutObserver(
                    host.requireActivity(),
                    listRv!!, this
                )
                DeviceCapabilities.addSafeSizeScreenListener(screenOnListener)
            } else {
                DeviceCapabilities.addSafeSizeScreenListener(screenOnListener)
            }
        }
    }

    /**
     * Only the screen-size listener is unregistered here; nothing happens if onStart never created
     * it.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (hasScreenOnListener()) {
            // 注销屏幕尺寸变化监听
            DeviceCapabilities.removeSafeSizeScreenListener(screenOnListener)
        }
    }

    companion object {
        private const val TAG = "SceneHomePageExtImpl"
        /**
         * Passed as the source tag to click reporting and to both routing calls.
         */
        private const val SCENE_LIST = "smart"
    }
}
