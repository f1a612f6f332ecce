/*
 * Keeps the intelligence-tab cards and mini-program widget layouts for the current home, serving
 * them from a per-home memory cache, then a per-home JSON file, then the network. A network result
 * is merged by card id, filtered for widget entry codes, written to both caches and pushed to
 * observers through two LiveData holders. Every push to observers goes through one main-looper
 * handler, and refreshCards cancels everything still pending on that handler, so any post that
 * must survive it is made after it. Widget layouts are shared in widgetList under its own lock and
 * mirrored to preferences.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppVersionService
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.MD5
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.IntelResult
import com.calverex.smart.intelligence.api.bean.IntelligenceBean
import com.calverex.smart.intelligence.api.bean.MiniProgramWidgetBean
import com.calverex.smart.intelligence_bridge.model.IntelligenceOrderEventModel
import org.json.JSONObject
import java.io.File
import java.io.FileReader
import java.io.FileWriter

object IntelligenceCardManager {
    private const val layoutPrefKey = "SmartMiniProgramWidgetsLayouts"
    /**
     * Receives the filtered card list together with a change marker: "all" for a full refresh, or
     * a card id when refreshCardById asks for it.
     */
    val cardLiveData by lazy { ValueLiveData<CardListEvent>() }
    val widgetLiveData by lazy { ValueLiveData<ArrayList<MiniProgramWidgetBean>>() }
    var cacheEnabled = true
    private var forceLoad = false

    /**
     * Holds card lists keyed by home id, so repeated reads for the same home skip the file on
     * disk.
     */
    private val homeCardCache by lazy { KeyedCache<Long, List<IntelligenceBean>>(2) }
    /**
     * Kept in step with preferences by saveWidgetLayouts; refilled from preferences only while it
     * is empty.
     */
    private val widgetList by lazy { ArrayList<MiniProgramWidgetBean>() }
    private val requestHelper by lazy { CardRequester() }
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private fun loadWidgetsFromPrefs() {
        try {
            val saved = PreferencesUtil.getString(layoutPrefKey)
            // The list is appended to only after parsing succeeds, so a missing or malformed saved
            // value leaves widgetList as it was.
            widgetList.addAll(ArrayList(JSON.parseArray(saved, MiniProgramWidgetBean::class.java)))
        } catch (e: Exception) {
        }
    }

    private fun isEntranceAllowed(entranceMark: String): Boolean {
        val familyService = serviceOf(AbsFamilyService::class)
        // Elvis binds tighter than ==, so this reads (getCurrentHomeId() or 0) == 0. Cards pass when that holds,
        // when the mark is empty, or when the checker enables the mark.
        return familyService?.getCurrentHomeId() ?: 0L == 0L || TextUtils.isEmpty(entranceMark) ||
            CardEntranceChecker.getInstance().isEntryEnabled(EntryType.ENTRY_TYPE_INTELLIGENCE_TAB_CARDS, entranceMark)
    }

    private fun fetchCardsFromNetwork(
        listener: BusinessResultListener<List<IntelligenceBean>>?,
        useCache: Boolean,
        params: JSONObject?
    ) {
        // With no family service or no current home this returns without calling the listener at
        // all.
        val familyService = serviceOf(AbsFamilyService::class) ?: return
        if (familyService.getCurrentHomeId() == 0L) return
        DebugLog.log("start to load data")
        val currentHome = familyService.getCurrentHome()
        // A non-empty cached list ends the load here with no request; an empty or missing cache
        // falls through to the network.
        if (useCache) {
            val cachedList = readCachedCards(familyService.getCurrentHomeId())
            if (!cachedList.isNullOrEmpty()) {
                DebugLog.log("start to load data: use cache")
                refreshCards(cachedList)
                // Posted after refreshCards because refreshCards clears every pending callback on
                // mainHandler, which would drop an earlier post.
                mainHandler.post { postWidgetList() }
                EventDispatcher.post(CardResultTask(listener, null, ArrayList(cachedList), null))
                return
            }
        }
        requestCardData(currentHome, familyService.getCurrentHomeId(), params, listener)
    }

    private fun mergeCards(result: IntelResult): ArrayList<IntelligenceBean> {
        // Merges by cardId: a card in both lists becomes one bean holding both placements, e.g.
        // card A at homeList index 0 and smartList index 3 yields one A with pages (1,0) and
        // (2,3). The returned list follows the map's iteration order.
        val seen = HashMap<String, IntelligenceBean>()

        result.homeList?.forEachIndexed { index, card ->
            putCardWithPage(seen, 1, index, card)
        }

        result.smartList?.forEachIndexed { index, card ->
            putCardWithPage(seen, 2, index, card)
        }

        return ArrayList(seen.values)
    }

    private fun putCardWithPage(
        map: HashMap<String, IntelligenceBean>,
        pageId: Int,
        position: Int,
        card: IntelligenceBean
    ) {
        // The first bean seen for an id is kept, and later duplicates only add their page and
        // position to it.
        val existing = map[card.cardId]
        if (existing != null) {
            existing.addPage(pageId, position)
        } else {
            card.addPage(pageId, position)
            map[card.cardId] = card
        }
    }

    private fun requestCardData(
        home: HomeBean?,
        homeId: Long,
        params: JSONObject?,
        listener: BusinessResultListener<List<IntelligenceBean>>?
    ) {
        L.i("IntelligenceLog", "requestCardData:${home}")
        requestHelper.requestCards(
            homeId,
            (if (params?.has("lat") == true) params.optDouble("lat").toString() else home?.lat?.toString()) ?: "0.0",
            if (params?.has("lng") == true) params.optDouble("lng").toString() else home?.lon?.toString() ?: "0.0",
            buildVersionJson(),
            params,
            CardResultListener(listener, homeId)
        )
    }

    private fun saveHomeCards(homeId: Long, list: List<IntelligenceBean>) {
        // Copied so that later changes to the caller's list reach neither the memory cache nor the
        // file.
        val cardsCopy = ArrayList(list)
        cacheHomeCards(homeId, cardsCopy)
        // The memory cache is updated at once on the calling thread; the file write runs later on
        // the pool.
        ThreadPools.executor().execute { writeCardsToFile(homeId, cardsCopy) }
    }

    private fun writeCardsToFile(homeId: Long, cards: ArrayList<IntelligenceBean>) {
        // FileWriter replaces any earlier content of the home's cache file.
        FileWriter(getCacheFile(homeId)).use { writer ->
            DebugLog.log("save data to file")
            DebugLog.log(JSON.toJSONString(cards))
            writer.write(JSON.toJSONString(cards))
        }
    }

    private fun saveWidgetLayouts(widgets: List<MiniProgramWidgetBean>) {
        // Replaced under the same lock that readCachedCards and postWidgetList take, so readers
        // never see a half-filled list.
        synchronized(widgetList) {
            widgetList.clear()
            widgetList.addAll(widgets)
        }
        val json = JSON.toJSONString(widgets)
        DebugLog.log("saveSmartMiniProgramWidgetsLayout:$json")
        PreferencesUtil.set(layoutPrefKey, json)
    }

    private fun getCacheFile(homeId: Long) =
        File(DiskCacheDirUtils.getDiskCacheDir(ServiceLocator.getApplication(), null), MD5.md5("intelligence_compose_${homeId}_2.json"))

    private fun cacheHomeCards(homeId: Long, cards: List<IntelligenceBean>) {
        homeCardCache.put(homeId, cards)
    }

    internal fun refreshCards(
        dataList: List<IntelligenceBean>?,
        delayMillis: Long = 0L,
        changeValue: String = "all"
    ) {
        DebugLog.log("refresh data changeValue $changeValue")
        // Only the latest refresh survives: earlier delayed refreshes, widget posts and runnables
        // queued through postToMainHandler are all removed.
        mainHandler.removeCallbacksAndMessages(null)
        // Filtering happens on the calling thread; the result is delivered on the main looper
        // after delayMillis. A null list stays null and is posted as such.
        val filteredCards = dataList?.filter { isEntranceAllowed(it.entranceMark ?: "") }?.let { ArrayList(it) }
        mainHandler.postDelayed({ postRefreshValue(filteredCards, changeValue) }, delayMillis)
    }

    private fun postRefreshValue(featureCards: ArrayList<IntelligenceBean>?, changeValue: String) {
        DebugLog.log("refresh data value")
        cardLiveData.postValue(CardListEvent(featureCards, changeValue))
    }

    private fun postBizResult(
        response: BusinessResponse?,
        cards: ArrayList<IntelligenceBean>?,
        apiName: String?,
        homeId: Long,
        listener: BusinessResultListener<List<IntelligenceBean>>?
    ) {
        EventDispatcher.execute(CardFetchTask(cards, homeId, listener, response, apiName))
    }

    private fun processApiCards(
        cards: ArrayList<IntelligenceBean>?,
        homeId: Long,
        listener: BusinessResultListener<List<IntelligenceBean>>?,
        response: BusinessResponse?,
        apiName: String?
    ) {
        // Entry codes of the kept widget cards, collected as strings for the registry.
        val kernelIds = ArrayList<String>()
        val nonWidgetCards = ArrayList<IntelligenceBean>()

        cards?.forEach { card ->
            val id = card.cardId
            // Cards whose id does not contain the widget card id pass through unchanged.
            if (!id.contains(CardType.MINI_DPC_WIDGET.cardId)) {
                nonWidgetCards.add(card)
                return@forEach
            }
            // Widget cards are kept only when they carry entry codes
            val entryCodes = card.entryCodes
            // A widget card with null or empty entry codes is dropped from the saved and published
            // list.
            if (entryCodes == null || entryCodes.isEmpty()) return@forEach

            entryCodes.forEach { code ->
                kernelIds.add(code.toString())
            }
            nonWidgetCards.add(card)
        }

        // Called before saving and refreshing, with the codes of every kept widget card.
        ArrayRegistry.register(*kernelIds.toTypedArray())
        // Saving runs before the refresh so that readers of the cache see the same list observers
        // get.
        saveHomeCards(homeId, nonWidgetCards)
        refreshCards(nonWidgetCards)
        // Posted after refreshCards for the same reason as in fetchCardsFromNetwork.
        mainHandler.post { postWidgetList() }
        L.i("data change3", "from api$nonWidgetCards")
        EventDispatcher.post(CardResultTask(listener, response, nonWidgetCards, apiName))
    }

    private fun postWidgetList() {
        // Observers receive a copy of widgetList, since saveWidgetLayouts clears and
        // refills it in place.
        widgetLiveData.postValue(synchronized(widgetList) { ArrayList(widgetList) })
    }

    private fun handleEmptyResult(
        listener: BusinessResultListener<List<IntelligenceBean>>?,
        response: BusinessResponse?,
        cards: ArrayList<IntelligenceBean>,
        apiName: String?
    ) {
        // Intentionally left empty
    }

    private fun readCachedCards(homeId: Long): List<IntelligenceBean>? {
        // Restores widget layouts from preferences the first time cards are read, so the widget
        // list posted on a cache hit is not empty after a restart.
        synchronized(widgetList) {
            if (widgetList.isEmpty()) {
                loadWidgetsFromPrefs()
            }
        }
        // The memory cache is checked first; the file is read only on a miss.
        homeCardCache.get(homeId)?.let { return it }
        val cacheFile = getCacheFile(homeId)
        if (!cacheFile.exists()) return null
        return FileReader(cacheFile).use { reader ->
            try {
                val cards = ArrayList<IntelligenceBean>(
                    JSON.parseArray(reader.readText(), IntelligenceBean::class.java)
                )
                cacheHomeCards(homeId, cards)
                cards
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun buildVersionJson(): String {
        val json = JSONObject()
        val miniAppVersionService = serviceOf(AbsMiniAppVersionService::class)
        miniAppVersionService?.let {
            val libVersions = it.M1()
            // Entries with null values are written as empty strings so every key stays in the
            // JSON.
            libVersions.forEach { entry ->
                json.put(entry.key, entry.value ?: "")
            }
            json.put("BasicLibrary", it.L1() ?: "")
            json.put("containerVersion", it.K1() ?: "")
        }
        return json.toString()
    }

    fun handleApiResult(
        cards: ArrayList<IntelligenceBean>?,
        homeId: Long,
        listener: BusinessResultListener<List<IntelligenceBean>>?,
        response: BusinessResponse?,
        apiName: String?
    ) {
        processApiCards(cards, homeId, listener, response, apiName)
    }

    fun notifyEmptyResult(
        listener: BusinessResultListener<List<IntelligenceBean>>?,
        response: BusinessResponse?,
        cards: ArrayList<IntelligenceBean>,
        apiName: String?
    ) {
        handleEmptyResult(listener, response, cards, apiName)
    }

    fun loadCards(
        listener: BusinessResultListener<List<IntelligenceBean>>?,
        useCache: Boolean,
        params: JSONObject?
    ) {
        fetchCardsFromNetwork(listener, useCache, params)
    }

    /**
     * Returns the link of the first cached card whose id equals type, or null when there is no
     * home, no cache or no match.
     */
    fun getLinkForCard(type: String): String? {
        val service = serviceOf(AbsFamilyService::class) ?: return null
        if (service.getCurrentHomeId() == 0L) return null
        val cards = readCachedCards(service.getCurrentHomeId()) ?: return null
        cards.forEach { card ->
            if (card.cardId == type) return card.link
        }
        return null
    }

    fun loadCardsAsync(
        params: JSONObject?,
        useCache: Boolean,
        listener: BusinessResultListener<List<IntelligenceBean>>?
    ) {
        // Runs the load off the calling thread, since readCachedCards may read a file.
        ThreadPools.executor().execute(LoadCardsTask(listener, useCache, params))
    }

    fun reloadCards() {
        // A null result from getCachedCards still goes through refreshCards and posts a null card
        // list.
        refreshCards(getCachedCards())
    }

    fun getCachedCards(): List<IntelligenceBean>? {
        val service = serviceOf(AbsFamilyService::class) ?: return null
        // When getCurrentHomeId() returns 0 there is nothing to look up, so this returns null without reading
        // the cache.
        return if (service.getCurrentHomeId() == 0L) {
            L.i("IntelligenceLog", "from cache null")
            null
        } else {
            val cards = readCachedCards(service.getCurrentHomeId())
            L.i("IntelligenceLog", "from cache $cards")
            cards
        }
    }

    fun refreshCardById(homeId: Long, cardId: String) {
        val cards = readCachedCards(homeId)
        if (cards != null) {
            // Delays by 700 ms and tags the event with cardId so observers can tell which card
            // changed.
            refreshCards(cards, 700, cardId)
        }
    }

    fun postToMainHandler(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    fun setForceLoad(forceLoad: Boolean) {
        this.forceLoad = forceLoad
    }

    /**
     * Reads the given home's cache, not the current home's, and returns the first card with a
     * matching id.
     */
    fun getCardById(homeId: Long, cardId: String): IntelligenceBean? {
        val allCards = readCachedCards(homeId) ?: return null
        allCards.forEach { card ->
            if (card.cardId == cardId) return card
        }
        return null
    }

    val featuresLink: String?
        get() = getLinkForCard(CardType.FEATURES_CARD.cardId)

    class CardResultListener(
        private val listener: BusinessResultListener<List<IntelligenceBean>>?,
        private val homeId: Long
    ) : Business.ResultListener<IntelResult> {
        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: IntelResult?, apiName: String?) {
            DebugLog.log("load data3: success")
            // The order event is posted even when bizResult is null, then carrying a null url and
            // false.
            val event = IntelligenceOrderEventModel(
                bizResult?.smartOrderUrl,
                bizResult != null && bizResult.isShowSmartOrder
            )
            ThingSmartSdk.getEventBus().post(event)

            // Saved before the cards are handed on, so the widget list posted after processing
            // already holds this response's layouts.
            bizResult?.smartMiniProgramWidgets?.let { saveWidgetLayouts(it) }

            val cards = if (bizResult == null) null else mergeCards(bizResult)
            // A null result is passed on as an empty list rather than null.
            postBizResult(bizResponse, cards ?: ArrayList(), apiName, homeId, listener)
        }

        override fun onFailure(bizResponse: BusinessResponse?, bizResult: IntelResult?, apiName: String?) {
            DebugLog.log("load data3: failed :${bizResponse?.errorCode},${bizResponse?.errorMsg}")
            // Clears pending refreshes and posts a null card list, so observers stop showing old
            // cards.
            refreshCards(null)
            mainHandler.post { postEmptyCards() }
            // The caller's listener hears of the failure on the main thread, as it hears of a success.
            EventDispatcher.post { listener?.onFailure(bizResponse, null, apiName) }
        }

        private fun postEmptyCards() {
            // Observers get an empty widget list, while widgetList itself keeps the last saved
            // layouts.
            widgetLiveData.postValue(ArrayList())
        }
    }
}
