/*
 * Keeps the list of banner entries for one card container, builds it from the intelligence state
 * service's bean list, and hands the entries that carry data to a pager adapter. onCreate reads
 * the card config, picks display mode 1 (home) or 2 (mini widget), installs the matching observer,
 * registers it with the state service and fetches the list once on a worker thread. Each observer
 * pass rebuilds banners by reusing copies of entries with the same type, destroys the models of
 * types that dropped out, wraps click events and submits copies of the entries with data to
 * dataNotifier. Models report their own data through onModelData, and exposure is debounced on a
 * main-thread handler.
 */
package com.calverex.smart.card.banner.dpc.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.runOnUiThread
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.Clickable
import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.dpc.provider.extension.LifecycleProvider
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.IntelligenceBean
import com.calverex.smart.intelligence.api.bean.IntelligenceCardType
import com.calverex.smart.intelligence.api.bean.IntelligenceStatEventInfo
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.BannerCardAdapter as BannerAdapter
import unnamed.BannerEntry
import unnamed.BannerEntryFactory
import unnamed.BannerModelCallback
import unnamed.CardEntranceChecker
import unnamed.ClickEventWrapper
import unnamed.BannerUpdater
import unnamed.DeviceCapabilities
import unnamed.EntryType
import unnamed.ExposureTracker
import unnamed.ThreadPools

open class BaseBannerCardProvider :
    LifecycleProvider(),
    IBannerModelDataCallback,
    IBannerController,
    IBannerConfig,
    IBannerService {
    /**
     * Holds the last submitted list. bindData and the mode 2 exposure read from here, not from
     * banners, so they see only what was last submitted. Its lambda asks the container to refresh
     * this provider.
     */
    private val dataNotifier = BannerUpdater(this) { mIContainer?.refreshProvider(this) }

    /**
     * 所有 banner 卡片（包括 null 数据的）
     */
    private val banners = CopyOnWriteArrayList<BannerEntry>()


    /**
     * Ids taken from the config key "cardIdsList" and later replaced by refreshMiniWidget. In mode
     * 2 their order is the order of the entries, and a non-empty list at onCreate forces mode 2.
     */
    private val mMiniWidgetCardIds = CopyOnWriteArrayList<String>()


    /**
     * Set by subscribeHomeData or subscribeIntelligenceData. onCreate registers it and also calls
     * it once directly, and onDestroy removes it.
     */
    private var dataObserver: Observer<Any>? = null

    private var cardName: String = ""
    private var cardId = ""

    /**
     * 1: home banner, 2: intelligence / mini widget banner
     */
    private var displayMode = 1

    /**
     * Gates exposeCard. It is set by onStart and onStop and by the exposure tracker's visibility
     * listener.
     */
    private var visible: Boolean = true

    /**
     * Stays -1 until setSelectedIndex runs. In mode 2 nothing is exposed until it falls inside the
     * submitted list.
     */
    private var selectedIndex = -1
    private val pageChangeListeners = mutableListOf<OnPageChangeCallback>()

    /**
     * Runs only after exposeCard's delay and acts only in mode 1. Mode 2 exposes inside exposeCard
     * itself.
     */
    private val exposeRunnable = Runnable {
        if (displayMode == 1) {
            exposureTracker.exposeHomeCard(selectedIndex)
        }
    }
    private val handler = Handler(Looper.getMainLooper())
    private val exposureTracker = ExposureTracker()
    private var clickListener: View.OnClickListener? = null

    /**
     * Registered only between onStart and onStop. Any safe-size change reloads the whole
     * container.
     */
    private val screenSizeListener: ISafeSizeScreenOnChangeListener =
        object : ISafeSizeScreenOnChangeListener {
            override fun onSafeSizeScreenChange(size: IntArray, size2: IntArray) {
                L.d("BaseBannerCardProvider(${hashCode()})", "onSafeSizeScreenChange")
                mIContainer?.reloadContainer()
            }
        }

    /**
     * Each call builds a new adapter over the entries that currently have data. The last flag is
     * true only in mode 1.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return BannerAdapter(
            this, this, getVisibleBanners(), cardName, getDisplayMode() == 1
        )
    }

    override fun reloadProvider() {
        mIContainer?.refreshProvider(this)
    }

    /**
     * Matches on type, which holds the bean's cardId. When a match exists, the bean is ignored and
     * the copy keeps its earlier bannerData until onModelData replaces it.
     */
    private fun findOrCreateEntry(
        pluginId: String,
        currentBanners: List<BannerEntry>,
        bean: IntelligenceBean
    ): BannerEntry {
        return currentBanners.firstOrNull { it.type == pluginId }?.copy()
            ?: createEntry(pluginId, this, bean)
    }

    private fun createEntry(
        pluginId: String,
        host: LifecycleOwner,
        bean: IntelligenceBean
    ): BannerEntry {
        // The !! throws when the factory returns null. In mode 2 the try around the call skips
        // only that bean, while in mode 1 the whole pass is abandoned in its catch.
        val model = BannerEntryFactory.create(
            displayHelper = displayMode == 1,
            pluginId = pluginId,
            host = host,
            dataArrivedCallback = BannerModelCallback(pluginId,this)
        )!!
        // Tests the runtime class name, so this class and any subclass whose name contains the
        // text get INDICATOR, and every other subclass gets SRCOOL.
        val cardType: IntelligenceCardType = if (javaClass.name.contains("BannerCardProvider")) {
            IntelligenceCardType.INDICATOR
        } else {
            IntelligenceCardType.SRCOOL
        }
        L.d("BaseBannerCardProvider", "createEntry:" + cardType)

        val statInfo = IntelligenceStatEventInfo(
            cardId,
            cardType,
            0,
            pluginId,
            bean.entranceMark,
            bean.id,
            null,
            bean.routeInfo.minirtId
        )
        // The fields cross over here: pluginId receives bean.id, while type receives the pluginId
        // argument, which callers pass as bean.cardId. All lookups and removals key on type.
        return BannerEntry(
            pluginId = bean.id,
            type = pluginId,
            model = model,
            bannerData = model.toBannerData(bean),
            statInfo = statInfo
        )
    }

    /**
     * Called by a model when its data arrives. The work is posted to the main handler, so changes
     * to banners happen in order with the other main-thread work. The index is looked up when the
     * post runs, so an entry removed in the meantime is ignored.
     */
    override fun onModelData(
        type: String,
        data: List<IBannerData>,
        isShow: Boolean
    ) {
        handler.post {
            val index = banners.indexOfFirst { it.type == type }
            if (index >= 0) {
                val entry = banners[index].copy()
                // With isShow false the entry stays in banners but has no data. It then drops out
                // of the submitted and visible lists until data returns.
                entry.bannerData = if (isShow) data.firstOrNull() else null
                val bannerData = entry.bannerData
                L.i("BaseBannerCardProvider(${entry.hashCode()})", "data $type changed, show:$isShow == ")
                entry.statInfo?.let { info ->
                    updateBannerDataClickEvent(bannerData, info)
                }
                // Changing a copy and writing it back leaves the copies already submitted
                // unchanged.
                banners[index] = entry
                // Each submission is built from the whole list again. For example, three entries
                // where one has null data submit two copies.
                dataNotifier.submitBanners(banners.filter { it.bannerData != null }.map { it.copy() })
            }
        }
    }

    /**
     * The order matters here. The mode must be known before subscribing, and the observer must
     * exist before it is registered and called for the first fetch.
     */
    override fun onCreate(context: Context?, iContainer: IContainer?, extParam: ExtParam) {
        super.onCreate(context, iContainer, extParam)
        val extStr = mExtParam?.config
        if (extStr != null && extStr.get("cardIdsList") != null) {
            // The value is cast straight to ArrayList<String>. An empty list leaves the ids
            // untouched.
            val cardStr = extStr["cardIdsList"] as ArrayList<String>
            if (!cardStr.isEmpty()) {
                mMiniWidgetCardIds.addAll(cardStr)
            }
        }
        cardName = mExtParam?.config?.getString("cardName") ?: ""
        cardId = mExtParam?.config?.getString("cardId") ?: ""
        L.d("BaseBannerCardProvider(${hashCode()})","onCreate :$cardName,$cardId")
        var isHome = true
        if (mExtParam?.config?.containsKey("isHome") == true) {
            isHome = mExtParam?.config?.getBooleanValue("isHome") ?: true
        }
        // A missing "isHome" key counts as true. So mode 1 needs a home card with no ids, and
        // either isHome false or any id gives mode 2.
        displayMode = if (isHome && mMiniWidgetCardIds.isEmpty()) {
            1
        } else {
            2
        }
        if (displayMode == 1) {
            subscribeHomeData()
        } else {
            subscribeIntelligenceData()
        }

        //主动获取一次数据
        serviceOf(AbsIntelligenceStateService::class)?.let { stateService ->
            dataObserver?.let {
                stateService.observe(this, CardType.ALL_CARD.cardId, it)
            }

            // This first fetch calls the observer off the main thread. The mode 2 observer moves
            // to the UI thread itself, but the mode 1 observer rebuilds banners on this thread and
            // moves only the submission to the UI thread. A null list is skipped.
            ThreadPools.getExecutor().execute {
                val totalCard = stateService.getIntelligenceList()
                if (totalCard != null) {
                    dataObserver?.onChanged(totalCard)
                }
            }

        }

        exposureTracker.setHomeMode(displayMode == 1)
        // A visibility change from the tracker restarts the exposure timer, or cancels it when the
        // card is hidden.
        exposureTracker.setOnVisibleChangedListener { visible->
            this@BaseBannerCardProvider.visible = visible
            exposeCard()
        }
        // Used as the mode 1 click hook. A click reposts the home exposure with zero delay.
        clickListener = View.OnClickListener {
            L.i("StatRecord", "---->click  event ")
            exposeCard(0)
        }
    }

    /**
     * The observer must be removed before the tracker is released, so that no later pass reaches a
     * released tracker.
     */
    override fun onDestroy() {
        dataObserver?.apply{
            serviceOf(AbsIntelligenceStateService::class)?.removeObserver(this)
        }
        exposureTracker.release()
        pageChangeListeners.clear()
        super.onDestroy()

    }

    private fun subscribeIntelligenceData() {
        L.d("BaseBannerCardProvider(${hashCode()})","subscribe data")
        // Keeps beans whose getOrder(2) is zero or more and sorts them by it. Entries then follow
        // the order of mMiniWidgetCardIds, each id taking the first bean whose id matches. For
        // example, ids [a, b] with sorted beans [b, c] give one entry, b. Ids with no bean are
        // skipped.
        dataObserver = Observer { data ->
            L.d("BaseBannerCardProvider(${hashCode()})","subscribe data changed")
            (data as List<IntelligenceBean>).filter { (it.getOrder(2) >= 0) }
                .sortedBy { (it.getOrder(2)) }
                .let {
                    runOnUiThread {
                        try {
                            L.d("BaseBannerCardProvider(${hashCode()})",
                                "name:$cardName" +
                                        " ,PAGE_INTELLIGENCE receive cloud data, total size:" + it.size + ", current banner size:" + banners.size
                            )
                            // The snapshot is taken before clearing, so entries can be reused and
                            // dropped types found by comparing against it.
                            val tempBanners = ArrayList(banners)
                            banners.clear()

                            if (mMiniWidgetCardIds.isNotEmpty()) {
                                for (miniWidgetCardId in mMiniWidgetCardIds) {
                                    L.d("BaseBannerCardProvider(${hashCode()})",
                                        "name:$cardName" +
                                                " ,PAGE_INTELLIGENCE miniWidgetCardId：" + miniWidgetCardId + " }")
                                    val bean = it.firstOrNull { data ->
                                        data.id == miniWidgetCardId
                                    }

                                    bean?.apply {
                                        try {
                                            // Inside apply, this.cardId is the bean's cardId,
                                            // which is the key matched against type.
                                            val banner = findOrCreateEntry(this.cardId, tempBanners, this)
                                            banner.statInfo?.let { info ->
                                                updateBannerDataClickEvent(
                                                    banner.bannerData,
                                                    info
                                                )
                                            }
                                            banners.add(banner)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            L.e("BaseBannerCardProvider(${this@BaseBannerCardProvider.hashCode()})", e.localizedMessage)
                                        }
                                    }
                                }
                            }

                            // Destroys the model of every old entry whose type is absent from the
                            // rebuilt list.
                            tempBanners.forEach { old ->
                                if (banners.none { entry -> entry.type == old.type }) {
                                    old.model?.destroy()
                                }
                            }

                            val validBanners = banners.filter { entry -> entry.bannerData != null }
                                .map { entry -> entry.copy() }
                            try {
                                dataNotifier.submitBanners(validBanners)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                L.e("BaseBannerCardProvider(${hashCode()})",e.localizedMessage)
                            }

                            // This may replace the ids and the card name. The new values take
                            // effect from the next observer pass, and the call also refreshes the
                            // container.
                            this@BaseBannerCardProvider.refreshMiniWidget()
                        } catch (e: Exception) {
                            // errors are ignored here
                        }
                    }

                }
        }
    }

    private fun subscribeHomeData() {
        L.d("BaseBannerCardProvider(${hashCode()})","subscribe dataHome")
        // The value the observer receives is ignored. The list is read again from the service and
        // kept only for beans with getOrder(1) zero or more, sorted by it, and shown by
        // shouldShowEntry.
        dataObserver = Observer {
            serviceOf(AbsIntelligenceStateService::class)?.let { stateService ->
                stateService.getIntelligenceList()?.filter { (it.getOrder(1) >= 0) }
                    ?.sortedBy { (it.getOrder(1)) }
                    ?.let {
                        try {
                            L.i("BaseBannerCardProvider(${hashCode()})",
                                "PAGE_HOME receive cloud data, total size:" + it.size + ", current banner size:" + banners.size)
                            val newEntries = ArrayList<BannerEntry>(0)
                            it.filter {
                                shouldShowEntry(
                                    it.entranceMark,
                                    EntryType.ENTRY_TYPE_HOME_BANNER_CARDS
                                )
                            }
                                .forEach { bean ->
                                    //尝试查找旧 pluginId 对应的 entry
                                    findOrCreateEntry(bean.cardId, this.banners, bean).also { entry ->
                                        entry.statInfo?.let { info ->
                                            updateBannerDataClickEvent(
                                                entry.bannerData,
                                                info
                                            )
                                        }
                                    }.also {
                                        newEntries += it
                                    }
                                }

                            // This is the same list object, not a copy. Dropped models must be
                            // destroyed here, before clear and addAll replace its contents.
                            val oldBanners = banners
                            oldBanners.forEach {
                                if (newEntries.count { e -> e.type == it.type } == 0) {
                                    it.model?.destroy()
                                }
                            }
                            banners.clear()
                            banners.addAll(newEntries)

                            // Only the submission moves to the UI thread. The list is rebuilt on
                            // whatever thread called the observer.
                            runOnUiThread {
                                val data = banners.filter { it.bannerData != null }.map { it.copy() }
                                dataNotifier.submitBanners(data)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            L.e("BaseBannerCardProvider(${hashCode()})",e.localizedMessage)
                        }
                    }
            }
        }
    }

    /**
     * The count includes entries with no data. With exactly one entry, index 0 is selected and the
     * exposure timer starts.
     */
    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        if (this.getBannerCount() == 1) {
            setSelectedIndex(0)
        }
        if (adapter is BannerAdapter) {
            // The adapter receives the last submitted list, which can lag behind banners until
            // dataNotifier posts the next one.
            adapter.setBanners(cardName, dataNotifier.getBanners())
        }
    }

    override fun onViewCreated() {
        // Each call adds another listener. The list is cleared only in onDestroy.
        getPageChangeListener()?.let { pageChangeListeners.add(it) }
    }

    override fun onStateChanged(state: Int) {
        // Every entry's model gets the scroll state, including entries hidden for lack of data.
        banners.forEach {
            it.model?.onPageScrollStateChanged(state)
        }
        pageChangeListeners.forEach { it.onPageScrollStateChanged(state) }
    }

    override fun onPageSelected2(position: Int) {
        try {
            L.d("BaseBannerCardProvider", "notify on page selected:$position")
            // Indexes the entries with data, as the pager shows them. An out-of-range position is
            // caught and only printed.
            getVisibleBanners()[position].model?.onPageSelected(position)
            pageChangeListeners.forEach { it.onPageSelected(position) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every model is destroyed and the list emptied. The next observer pass builds new entries,
     * because there is nothing left to reuse.
     */
    override fun onReload(container: View) {
        banners.forEach { it.model?.destroy() }
        banners.clear()
        mIContainer?.refreshProvider(this)
    }

    override fun onStart() {
        super.onStart()
        // A start makes the card visible and schedules an exposure after the default delay.
        visible = true
        exposeCard()
        DeviceCapabilities.addSafeSizeScreenListener(screenSizeListener)
    }

    override fun onStop() {
        super.onStop()
        // A stop only cancels any pending exposure, because visible is false.
        visible = false
        exposeCard()
        DeviceCapabilities.removeSafeSizeScreenListener(screenSizeListener)
    }

    /**
     * Selecting a page restarts the exposure delay. In mode 2 it exposes the newly selected entry
     * at once.
     */
    fun setSelectedIndex(position: Int) {
        selectedIndex = position
        exposeCard()
    }

    /**
     * This builds a new filtered list from banners on every call. It can differ from the last
     * submitted list while a submission is pending.
     */
    fun getVisibleBanners(): List<BannerEntry> {
        return banners.filter { it.bannerData != null }
    }

    fun getDisplayMode(): Int {
        return this.displayMode
    }


    /**
     * This counts all entries, including those whose data is null.
     */
    private fun getBannerCount(): Int {
        return banners.size
    }


    protected fun getCardName(): String {
        return cardName
    }

    /**
     * This returns true when there is no family service, when the current home id is 0, or when
     * the entrance mark is null or empty. Only otherwise does it ask the entrance checker, for
     * example for a set mark under a non-zero home.
     */
    private fun shouldShowEntry(entranceMark: String?, type: EntryType): Boolean {
        val familyService = serviceOf(AbsFamilyService::class)

        val homeId = familyService?.getCurrentHomeId()
        return if (familyService == null) {
            true
        } else if (homeId == 0L) {
            true
        } else if (entranceMark.isNullOrEmpty()) {
            true
        } else {
            CardEntranceChecker.getInstance().isEntranceVisible(type, entranceMark)
        }
    }

    /**
     * Removes any pending exposure before reposting, so calls within the delay collapse into one;
     * default 3000 ms. When not visible, the pending one is only cancelled. In mode 2 the entry at
     * selectedIndex is exposed at once when 0 <= selectedIndex < submitted size.
     */
    private fun exposeCard(delayTime: Long = 3000L) {
        L.i("IntelligenceLog-Stat", "---->exposeCard $visible ")
        handler.removeCallbacks(exposeRunnable)
        if (visible) {
            handler.postDelayed(exposeRunnable, delayTime)
            // The index is checked against the submitted list, which is the same list the pager
            // shows.
            if (displayMode == 2 && selectedIndex < dataNotifier.getBanners().size && selectedIndex >= 0) {
                exposureTracker.exposeCard(dataNotifier.getBanners()[selectedIndex].statInfo)
            }
        }
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * This indexes banners, including entries with no data, not the visible list. Any position
     * outside the list returns an empty string.
     */
    fun getCardIdAt(position: Int): String {
        return try {
            banners[position].type
        } catch (e:Exception){
            ""
        }
    }


    fun getExposureTracker(): ExposureTracker {
        return exposureTracker
    }

    /**
     * This runs only when the config supplied a cardId and the service returns a widget bean for
     * it.
     */
    private fun refreshMiniWidget() {
        if (!TextUtils.isEmpty(cardId)) {
            val intelligenceService = serviceOf(AbsIntelligenceStateService::class)
            val miniWidgetBean = intelligenceService?.getMiniProgramWidget(cardId)
            if (miniWidgetBean != null) {
                try {
                    when {
                        // A null widget name clears the card name. A non-null name that differs
                        // replaces it, and an equal name leaves it untouched.
                        miniWidgetBean.miniProgramWidgetName == null && !TextUtils.isEmpty(cardName) -> {
                            cardName = ""
                        }
                        miniWidgetBean.miniProgramWidgetName != null  && !TextUtils.equals(cardName , miniWidgetBean.miniProgramWidgetName) -> {
                            cardName = miniWidgetBean.miniProgramWidgetName
                            L.d("BaseBannerCardProvider(${hashCode()})","mMiniObserver name changed =>$cardName ")
                        }
                    }
                    // A null list keeps the current ids, while a non-null list replaces them, even
                    // when it is empty.
                    val data = miniWidgetBean.data
                    if (data != null) {
                        mMiniWidgetCardIds.clear()
                        if (data.isNotEmpty()) {
                            mMiniWidgetCardIds.addAll(data)
                        }
                        if (mMiniWidgetCardIds.isEmpty()) {
                            mIContainer?.hideEmptyContainer(this@BaseBannerCardProvider)
                        } else {
                            mIContainer?.hideEmptyContainer(this@BaseBannerCardProvider)
                        }
                    }
                    // The container is refreshed whenever a widget bean was found, whether or not
                    // anything changed.
                    mIContainer?.refreshProvider(this@BaseBannerCardProvider)
                } catch (e: Exception) {
                    L.e("BaseBannerCardProvider(${hashCode()})","miniCardRefresh error:${e.message} ")
                }
            }
        }
    }

    /**
     * Only Clickable data with a non-null click event that is not yet a ClickEventWrapper gets
     * wrapped. So the repeated calls from each observer pass and onModelData wrap each event only
     * once.
     */
    private fun updateBannerDataClickEvent(
        bannerData: IBannerData?,
        statinfo: IntelligenceStatEventInfo
    ) {
        L.d("BaseBannerCardProvider(${hashCode()})","---->updateBannerDataClickEvent" + statinfo + " ")
        if (bannerData is Clickable) {
            val ce = (bannerData as Clickable).clickEvent2
            if (ce != null && ce !is ClickEventWrapper) {
                // Mode 1 hooks the shared clickListener, which reposts the home exposure. Mode 2
                // reports the click with this entry's stat info instead.
                if (getDisplayMode() == 1) {
                    (bannerData as Clickable).updateClickEvent(ClickEventWrapper(ce, clickListener))
                } else {
                    (bannerData as Clickable).updateClickEvent(ClickEventWrapper(ce) { view ->
                        reportBannerClick(
                            statinfo, view
                        )
                    })
                }
            }
        }
    }

    /**
     * The click goes to the state service with the INTELLIGENCE event source. When the service is
     * missing, nothing is reported.
     */
    private fun reportBannerClick(
        statinfo: IntelligenceStatEventInfo,
        view: View?
    ) {
        serviceOf(AbsIntelligenceStateService::class)?.apply {
            reportClick(statinfo, AbsIntelligenceStateService.EventSource.INTELLIGENCE)
        }
    }
}
