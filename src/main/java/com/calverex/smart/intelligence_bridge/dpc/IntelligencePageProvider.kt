/*
 * Drives a content page of a DPC fragment from a list of mini program widgets. onCreate subscribes
 * an observer to the state service, the observer stores the list and refreshes this provider, and
 * bindData uses the list once. Using it rebuilds the fragment's content provider order around this
 * provider's own entry, recomputes red dots, and then picks between the real list and an empty
 * page. The skeleton shown in onViewCreated stays up until a RecyclerView child attaches, the
 * adapter already has items, or a 3 second timer shows the empty page. Delayed work runs on one
 * main-thread Handler and is cancelled in onDestroy.
 */
package com.calverex.smart.intelligence_bridge.dpc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.dpcore.ThingDPCFragment
import com.calverex.smart.dpcore.bean.DSLTemplate
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.bean.ProviderWrapper
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.homepage.exposure.api.AbsPageCountService
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.IntelligenceBean
import com.calverex.smart.intelligence.api.bean.MiniProgramWidgetBean
import unnamed.BaseDPCProvider
import unnamed.ContentType
import unnamed.DebugLog
import unnamed.DotCountManager
import unnamed.IntelligencePageAdapter

class IntelligencePageProvider : BaseDPCProvider() {

    // 卡片列表数据
    private var widgets: List<MiniProgramWidgetBean>? = null

    /**
     * Content providers that come before this provider's own entry in the fragment's default list;
     * filled only on the first sortProviders call and reused after that.
     */
    private val leadingProviders = ArrayList<ProviderWrapper>()

    /**
     * Content providers that come after this provider's own entry in the default list; filled
     * once, like leadingProviders.
     */
    private val trailingProviders = ArrayList<ProviderWrapper>()

    /**
     * Set after the first sortProviders call so later calls don't append the same leading and
     * trailing providers again.
     */
    private var sorted: Boolean = false

    /**
     * Makes bindData report the page-count end event only on the first bind of this instance.
     */
    private var firstBind = true

    private val stateService by lazy {
        serviceOf<AbsIntelligenceStateService>()
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val altStateService by lazy {
        serviceOf<AbsIntelligenceStateService>()
    }

    /**
     * The cached Runnables keep one identity each, so removeCallbacks can cancel earlier posts
     * before re-posting and on destroy.
     */
    private val checkTask by lazy {
        Runnable { checkAttachedItems() }
    }

    private val emptyTask by lazy {
        Runnable { showEmptyPage() }
    }

    /**
     * Non-null while a listener waits for the first child to attach; checkAttachedItems checks it
     * so it does not register a second listener.
     */
    private var attachListener: RecyclerView.OnChildAttachStateChangeListener? = null

    override fun onCreate(context: Context?, iContainer: IContainer?, extParam: ExtParam) {
        super.onCreate(context, iContainer, extParam)
        DebugLog.log("IntelligencePageProvider => onCreate")
        // Registered against the fragment's lifecycle for the smart card layout id; new widget
        // lists reach this provider only through observer.
        stateService?.observe(
            mIContainer?.fragment,
            CardType.SMART_CARD_LAYOUT.cardId, observer
        )
    }

    /**
     *  获取数据源后回调卡片列表
     */
    private val observer = Observer { any: Any ->
        widgets = any as List<MiniProgramWidgetBean>
        // The delivered value is cast to the widget list and kept in widgets until the next
        // bindData, which clears it after use.
        DebugLog.log("IntelligencePageProvider => mObserver size:${widgets?.size ?: 0} ")
        //刷新provider
        mIContainer?.refreshProvider(this)
    }


    /**
     * The skeleton goes up first; checkAttachedItems or showEmptyPage takes it down later.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        //先显示骨架屏
        mIContainer?.showSkeletonContainer(this)
    }

    override fun onStop() {
        super.onStop()
        serviceOf<AbsIntelligenceStateService>()?.onPageStop()
    }

    override fun reloadProvider() {
        DebugLog.log("IntelligencePageProvider => reloadProvider")
        // Passing null asks the state service for a fresh state; updated lists come back only
        // through observer.
        stateService?.refreshState(null)
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        // The page-count service is told this page finished processing on the first bind only.
        if (firstBind) {
            firstBind = false
            serviceOf<AbsPageCountService>()?.processEnd("ThingIntelligencePage")
        }
        try {
            // When no new list has arrived (widgets is null) or the list has entries,
            // checkAttachedItems runs at once to choose between skeleton and content.
            DebugLog.log("IntelligencePageProvider => bindData")
            // If the fragment is not a ThingDPCFragment, this cast throws; the catch below logs
            // it, and sorting and the page-state choice are skipped.
            val fragment = mIContainer?.fragment as ThingDPCFragment
            // widgets 仅在 observer 回调后有数据
            widgets?.let { sortProviders(it, fragment) }

            // 如果 widgets 是空的，那么就不会绑定数据，需要手动显示空页面
            if (widgets == null || widgets?.isNotEmpty() == true) {
                // 不为空的时候，等待 RV item attach 再置空页面
                checkTask.run()
            } else {
                // list 为空时，直接展示空页面
                mainHandler.removeCallbacks(emptyTask)
                // An empty list skips the 3 second wait in checkAttachedItems, and the empty page
                // is posted for the next main-loop turn; any earlier post is removed first so it
                // runs once.
                mainHandler.post(emptyTask)
            }
        } catch (exception: Exception) {
            // Errors are only logged, and widgets is still cleared afterwards, so a list that
            // failed is not tried again on the next bind.
            DebugLog.log("IntelligencePageProvider => bindData error:${exception.localizedMessage}")
            exception.printStackTrace()
        }
        // 数据已被消费，置空
        widgets = null
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return IntelligencePageAdapter()
    }

    override fun onDestroy() {
        DebugLog.log("IntelligencePageProvider => onDestroy")
        // 移除检查任务
        mainHandler.removeCallbacks(checkTask)
        mainHandler.removeCallbacks(emptyTask)
        stateService?.removeObserver(observer)
    }

    /**
     *
     * 当 RV 有 item attach 时，认为页面已经加载完成，可以隐藏骨架屏了
     */
    private fun checkAttachedItems() {
        // A missing RecyclerView or one without an adapter counts as zero items.
        val attachView = mIContainer?.getAttachView(this) as RecyclerView?

        val itemCount = ((attachView?.takeIf { it.adapter != null })?.adapter?.itemCount ?: 0)
        DebugLog.log("(${hashCode()}) getAttachView itemCount :${itemCount == 0}，${attachListener == null}")

        try {
            // Example: the adapter has 0 items and no listener exists, so the empty page is
            // scheduled for 3000 ms and a listener is added; a child attaching at 800 ms cancels
            // the timer and hides both overlays.
            if (itemCount == 0) {
                // A listener that is already waiting means an earlier call set up the timer, so
                // nothing more is done and no second listener or timer is added.
                if (null == attachListener) {
                    //没有内容，3s后自动显示
                    mainHandler.removeCallbacks(emptyTask)
                    mainHandler.postDelayed(emptyTask, 3000)
                    attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
                        override fun onChildViewAttachedToWindow(view: View) {
                            DebugLog.log("(${hashCode()}) onChildViewAttachedToWindow  show page ${null != attachListener}")
                            attachListener?.let {
                                DebugLog.log("(${hashCode()}) onChildViewAttachedToWindow hideSkeletonContainer  ")
                                //显示内容，移除事件
                                mainHandler.removeCallbacks(emptyTask)
                                mIContainer?.hideSkeletonContainer(this@IntelligencePageProvider)
                                mIContainer?.hideEmptyContainer(this@IntelligencePageProvider)
                                // The listener removes itself from the view that is attached now,
                                // looked up again here rather than captured.
                                val contentView = mIContainer?.getAttachView(this@IntelligencePageProvider) as RecyclerView?
                                contentView?.removeOnChildAttachStateChangeListener(it)

                            }
                            attachListener = null
                        }

                        override fun onChildViewDetachedFromWindow(view: View) {

                        }
                    }
                    attachListener?.let {
                        ((mIContainer?.getAttachView(this) as RecyclerView?)?.addOnChildAttachStateChangeListener(it))
                    }
                    DebugLog.log("(${hashCode()}) addOnChildAttachStateChangeListener ")

                }
            } else {
                // 已有内容，直接隐藏骨架屏和空页面
                DebugLog.log("(${hashCode()})  hideSkeletonContainer +hideEmptyContainer ")
                // Items are already present, so the overlays are hidden at once and any waiting
                // timer and listener are dropped.
                mIContainer?.hideSkeletonContainer(this)
                mIContainer?.hideEmptyContainer(this)
                mainHandler.removeCallbacks(emptyTask)
                // 移除监听
                attachListener?.let {
                    ((mIContainer?.getAttachView(this) as RecyclerView?)?.removeOnChildAttachStateChangeListener(it))
                }
                attachListener = null
            }
        } catch (exception: Exception) {
            // On any error the page is left without skeleton or empty overlay, and the listener
            // field is reset.
            DebugLog.log("(${hashCode()}) OnChildAttachStateChangeListener err:${exception.message}")
            // 出错时直接隐藏骨架屏
            mIContainer?.hideSkeletonContainer(this)
            mIContainer?.hideEmptyContainer(this)
            mainHandler.removeCallbacks(emptyTask)
            attachListener = null
        }
    }

    /**
     *
     * 从映射的数据列表中获取 provider 以展示，此处可以对 provider 进行插入添加操作
     */
    private fun sortProviders(
        dataList: List<MiniProgramWidgetBean>,
        fragment: ThingDPCFragment
    ) {
        // This provider's own entry, named IntelligencePageProvider, is the anchor; the widget
        // cards go right after it.
        val defaultProviders = fragment.getProviders(ContentType.CONTENT)

        // 反转映射以进行 provider 排序
        val providers = HashMap<String?, ProviderWrapper>()

        // Becomes true once the anchor is passed, which sends later providers to
        // trailingProviders; the final log prints its negation, true when no anchor was found.
        var emptyProviders = false
        var indexProvider: ProviderWrapper? = null

        // Each default provider is indexed by name, so a widget whose id matches an existing
        // provider reuses that provider instead of creating one.
        defaultProviders.forEach { provider ->
            providers[provider.name] = provider
            if (provider.name == "IntelligencePageProvider") {
                emptyProviders = true
                indexProvider = provider
            } else if (!sorted) {
                if (!emptyProviders) {
                    leadingProviders.add(provider)
                } else {
                    trailingProviders.add(provider)
                }
            }
        }
        sorted = true

        // Red dots are rebuilt from scratch on every sort.
        DotCountManager.clearDots()

        val result = ArrayList<ProviderWrapper>()

        val emptyResult = ArrayList<ProviderWrapper>()
        // 可以在对应 provider 前后插入
        indexProvider?.let {
            result.add(it)
            // 是空页面的排序结果
            emptyResult.add(it)

            // Each widget adds one provider after the anchor, in list order.
            dataList.forEach { info ->
                val wrapper = providers[info.miniProgramWidgetId] ?: createWidgetProvider(info, fragment)
                result.add(wrapper)
                // 找到派发的列表
                info.data?.forEach { id ->
                    val intelligenceBean = stateService?.intelligenceList?.firstOrNull {
                        it.cardId == id
                    }
                    // Each card id in the widget's data is looked up in the service's list;
                    // unknown ids, mini DPC widget cards and disabled cards get no red dot.
                    intelligenceBean?.let {
                        if (it.cardId.contains(CardType.MINI_DPC_WIDGET.cardId)) {
                            return@let
                        }
                        // 计算红点
                        if (altStateService?.isCardEnabled(it.cardId) == true) {
                            markCardSeen(it)
                        }
                    }
                }
            }
        }
        // Example: defaults [Header, IntelligencePageProvider, Footer] with widgets w1 and w2 give
        // [Header, IntelligencePageProvider, w1, w2, Footer], and emptyResult is
        // [IntelligencePageProvider]. Without an anchor, result stays empty and every default
        // provider lands in leadingProviders.
        val indexResult = ArrayList<ProviderWrapper>()
        indexResult.addAll(leadingProviders)
        indexResult.addAll(result)
        indexResult.addAll(trailingProviders)
        // The two-list setProviders overload is used only when the anchor exists.
        indexProvider?.let {
            // 有页面 provider 时，同时设置空页面的 provider
            fragment.setProviders(ContentType.CONTENT, indexResult, emptyResult)
        } ?: fragment.setProviders(ContentType.CONTENT, indexResult)
        DebugLog.log("IntelligencePageProvider => at last sortProviders :${indexResult.size}，emptyProviders:${!emptyProviders}")
    }

    /**
     *
     *  miniProgramWidgetType
     *  20 按 style 区分的跳转卡片,
     *  30 最近打开的小程序,
     *  其余为列表卡片
     */
    private fun createWidgetProvider(
        info: MiniProgramWidgetBean,
        fragment: ThingDPCFragment
    ): ProviderWrapper {
        // The widget id is also the wrapper's name, the same key sortProviders uses to look up
        // existing providers.
        val id = info.miniProgramWidgetId
        // 设置卡片数据
        val cardData = JSONObject()
        // Card data reaches the new provider through ExtParam; isHome is always false here, and
        // cardIdsList is set only when the widget has data.
        cardData["cardId"] = id
        cardData["cardName"] = info.miniProgramWidgetName
        cardData["isHome"] = false
        //保存数据
        info.data?.let {
            cardData["cardIdsList"] = it
        }
        val dslTemplate = DSLTemplate.Config()

        // Example: type 20 with style indicator gives ThingMainPageBanner, type 20 with any other
        // style gives ThingMainPageBanner2, type 30 gives the recently opened card, and any other
        // type gives the list card. A null from createProvider throws at !!, which the catch in
        // bindData logs.
        return when (info.miniProgramWidgetType) {
            30 -> {
                ProviderWrapper(
                    id, fragment.createProvider(
                        "ThingRecentlyMiniWidgetCardProvider"
                    )!!, ExtParam(cardData), dslTemplate
                )
            }
            20 -> {
                if (info.miniProgramWidgetStyle.equals("indicator")) {
                    ProviderWrapper(
                        id, fragment.createProvider(
                            "ThingMainPageBanner"
                        )!!,
                        ExtParam(cardData), dslTemplate
                    )
                } else {
                    ProviderWrapper(
                        id, fragment.createProvider(
                            "ThingMainPageBanner2"
                        )!!,
                        ExtParam(cardData), dslTemplate
                    )
                }
            }
            else -> ProviderWrapper(
                id, fragment.createProvider(
                    "ThingListMiniWidgetProvider"
                )!!,
                ExtParam(cardData), dslTemplate
            )
        }
    }

    /**
     * 展示空页面
     */
    private fun showEmptyPage() {
        DebugLog.log(" show empty page ")
        // Runs from emptyTask, either right after an empty list or 3 seconds after an empty
        // adapter that no child attached to.
        mIContainer?.hideSkeletonContainer(this)
        mIContainer?.showEmptyContainer(this)
    }

    private fun markCardSeen(intelligenceBean: IntelligenceBean) {
        // The dot key is cardId followed by entranceMark; a dot is added only when the service
        // reports a new tag for exactly that key.
        altStateService?.hasNewTag(intelligenceBean.cardId + intelligenceBean.entranceMark)?.takeIf { it }
            ?.run {
                DotCountManager
                    .addDot(intelligenceBean.cardId + intelligenceBean.entranceMark)
            }
    }
}
