/*
 * Selects a room, loads that room's space panel and turns it into layout models that are submitted
 * to an adapter data source. selectRoom records the room and the data source, then asks the
 * LayoutController to consume; the controller calls back into consumeUpdate, which runs loadData.
 * loadData serves the panel from panelCache or fetches it through the repository, and
 * RoomDataResultListener hands the result (or a cached fallback) to updatePanelCache. From there
 * the panel is built into layouts by SpaceLayoutBuilder and dispatched on the main thread, while
 * the panel, its scenes and its environment rules are stored in three caches. Nothing reaches the
 * UI until selectRoom has supplied a data source.
 */
package com.calverex.smart.space.container.room

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.adv.api.data.RoomDevicesDataManager
import com.calverex.smart.home.adv.api.interf.SpaceRoomSelectCallback
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.space.api.bean.SpacePanelBean
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel
import com.calverex.smart.space.container.mix.ISpaceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.BoolButtonItem
import unnamed.BoolButtonStateItem
import unnamed.DataConverter
import unnamed.EnumUIModel
import unnamed.EnvironmentCardUIModel
import unnamed.KeyedCache
import unnamed.AddEntryDataSource
import unnamed.LayoutController
import unnamed.RoomActionUIModel
import unnamed.RuleItemUIModel
import unnamed.SpaceAbilityCache
import unnamed.SpaceLayoutBuilder
import unnamed.SpaceRepositoryFactory
import unnamed.StateLiveData
import unnamed.launchDataLoad
import unnamed.launchTask

/**
 * The constructor runs init with defaultSelect, where -1 means every room. The lifecycle overrides
 * below only call super, so registering as an observer adds no behaviour of its own.
 */
class SpacePageViewModel constructor(
    val context: Context,
    lifecycleOwner: LifecycleOwner,
    defaultSelect: Long,
    private val repository: SpaceRepositoryFactory,
    private val roomSelectCallback: SpaceRoomSelectCallback?
) : ViewModel(), ISpaceViewModel, DefaultLifecycleObserver {

    // Family service used to resolve current home/family id
    private val familyService by lazy {
        serviceOf(AbsFamilyService::class)
    }

    /**
     * Stays null until a room is set; while it is null, roomId reports -1 and consumeUpdate loads
     * nothing.
     */
    private var currentRoom: IRoomUIBean? = null

    /**
     * Built lazily with consumeUpdate as its callback, so every load this controller triggers is
     * for whatever currentRoom is when the callback runs.
     */
    private val layoutController: LayoutController by lazy {
        // Controller that drives layout loading through consumeUpdate
        LayoutController(::consumeUpdate)
    }

    private val repositoryModel: SpaceLayoutBuilder by lazy {
        SpaceLayoutBuilder()
    }

    /**
     * Only selectRoom assigns this; until then emitLayouts silently drops every list.
     */
    private var currentAdapterModel: AddEntryDataSource<ISpaceLayoutUIModel<*>>? = null

    /**
     * Runs the delayed full-list emission; selectRoom clears its queue when the room changes, so a
     * late list from the previous room cannot overwrite the new one.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // LiveData lists/flags shared with UI
    val roomListState: StateLiveData<List<RoomUIBean>> by lazy { StateLiveData() }

    val networkState: StateLiveData<Boolean> by lazy {
        // Seeded from the network state at first access; onEventMainThread keeps it current
        // afterwards.
        StateLiveData(NetworkUtil.networkAvailable(context.applicationContext))
    }
    val refreshing: StateLiveData<Boolean> by lazy {
        StateLiveData(false)
    }

    private var panelOpen: Boolean = false

    /**
     * sceneMode and standardMode choose the staged dispatch in dispatchLayouts, and each is
     * cleared only after its delayed full emission has run.
     */
    private var sceneMode: Boolean = false

    private var standardMode: Boolean = false

    private val ruleStore: SpaceAbilityCache by lazy {
        SpaceAbilityCache.instance
    }

    /**
     * Last panel seen per room id; writes take the cache's own lock, which RoomDataResultListener
     * also holds while it reads and falls back.
     */
    private val panelCache: KeyedCache<Long, SpacePanelBean> by lazy {
        KeyedCache(CACHE_SIZE)
    }

    /**
     * Room id to the scenes converted from that room's panel rules; getScenesInRoom reads it and
     * selectRoom clears it on a room switch.
     */
    private val sceneCache = KeyedCache<Long, ArrayList<RoomInfoBean.SceneInRoom>>(CACHE_SIZE)

    init {
        // This fills roomListState synchronously, so the check below already sees the filtered
        // list; an empty list leaves currentRoom null.
        filterRoomsById(defaultSelect)

        roomListState.value?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            setCurrentRoom(it)
        }

        lifecycleOwner.lifecycle.addObserver(this)
    }

    // Start home data batch loading when in tab mode
    private fun startBatchLoad() {
        // Only runs in room-as-tab mode; it is reached solely from a successful fetch that was
        // requested with batch set.
        if (RoomDevicesDataManager.isRoomAsTab) {
            AppLogger.instance.log("SpacePageViewModel => start load batch")
            val absHomeCommonLogicService = serviceOf(AbsHomeCommonLogicService::class)

            val bundle = Bundle().apply {
                putString("action", "load")
                putBoolean("useCache", true)
            }

            // Asks the home logic service to load home data from its cache; if the service is
            // absent, nothing happens.
            absHomeCommonLogicService?.executeBlock("home_data", bundle)
        }
    }

    // Loads the space panel of a room, from the in-memory cache or from the repository
    private fun loadData(roomId: Long, cache: Boolean, batch: Boolean) {
        AppLogger.instance.log("SpacePageViewModel>>>loadData:$roomId cache:$cache batch:$batch")
        // Any error thrown in the block falls back to a single RoomActionUIModel for the room
        // instead of an empty list.
        viewModelScope.launchDataLoad(
            onError = {

                showRoomLayout(roomId)

                AppLogger.instance.log("SpacePageViewModel>>>launchDataLoad>>>error:${it.message}")
            }
        ) {
            val currentFamilyId = getFamilyId()

            // Without a usable family id there is no request and no layout is emitted.
            if (currentFamilyId == null || currentFamilyId == 0L) {
                AppLogger.instance.log("SpacePageViewModel>>>currentFamilyId:$currentFamilyId invalid no interface request")
                return@launchDataLoad
            }

            // A cache hit rebuilds layouts from the stored panel and skips the network; a miss, or
            // cache set to false, falls through to the fetch.
            if (cache) {
                AppLogger.instance.log("SpacePageViewModel>>>use cache")
                val cacheData = panelCache.get(roomId)

                if (cacheData != null) {
                    synchronized(panelCache) {
                        AppLogger.instance.log("SpacePageViewModel>>> use cache: $roomId")
                        updatePanelCache(roomId, cacheData)
                    }
                    return@launchDataLoad
                }
            }

            // The request carries only this room's id as a string, and the listener receives the
            // batch flag to decide on the follow-up batch load.
            repository.fetchPanels(
                currentFamilyId,
                arrayListOf(roomId.toString()),
                RoomDataResultListener(
                    roomId,
                    this@SpacePageViewModel,
                    batch = batch
                )
            )
        }
    }

    // Builds the layouts for the panel, then caches the panel and its scenes
    private fun updatePanelCache(roomId: Long, cacheData: SpacePanelBean?) {
        // Layouts are built off the main thread, dispatched on Main, then their environment rules
        // are stored; the cache writes below are outside this block.
        viewModelScope.launchTask {
            val layouts = repositoryModel.loadSpaceItems(roomId, cacheData, isPanelOpen())

            AppLogger.instance.log("SpacePageViewModel>>>save cache")

            withContext(Dispatchers.Main) {
                dispatchLayouts(layouts)
            }

            saveUpdatedRules(layouts)
        }

        // A null panel still goes through the layout build above but leaves both caches untouched.
        if (cacheData != null) {
            synchronized(panelCache) {
                panelCache.put(roomId, cacheData)
            }
            saveScenes(cacheData)
        }
    }

    /**
     * Reads the JSON saved by savePanelToPrefs under the same key; a missing, empty or unparsable
     * value yields null.
     */
    private fun loadPanelFromPrefs(roomId: Long): SpacePanelBean? {
        return PreferencesUtil.getString("space_data_list_$roomId")
            ?.takeIf { it.isNotEmpty() }?.let {
                runCatching {
                    JSON.parseObject(it, SpacePanelBean::class.java)
                }.getOrNull()
            }
    }

    private fun clearSceneCache() {
        synchronized(sceneCache) {
            sceneCache.evictAll()
        }
    }

    private fun savePanelToPrefs(roomId: Long, data: SpacePanelBean) {
        val string = JSON.toJSONString(data)

        AppLogger.instance.log("SpacePageViewModel saveCache")

        PreferencesUtil.set("space_data_list_$roomId", string)
    }

    // Persist scene list extracted from panel into in-memory caches
    private fun saveScenes(spacePanelBean: SpacePanelBean?) {
        spacePanelBean?.let { bean ->
            val roomId = bean.spacePanelInfo?.roomId ?: -1L
            // A panel with no rule info stores an empty list, which replaces any scenes held
            // earlier for that room.
            val ruleInfos =
                bean.spacePanelRuleInfo?.map { DataConverter.convert(it) }?.let {
                    ArrayList(it)
                } ?: ArrayList()

            synchronized(sceneCache) {
                sceneCache.put(roomId, ruleInfos)
            }

            AppLogger.instance.log("SpacePageViewModel>>>save scenes>>>roomId:${roomId} size:${ruleInfos.size}")
        }
    }

    // Dispatch final layouts according to standard/scene flags; use delayed reset flows where needed
    private fun dispatchLayouts(spaceLayouts: List<ISpaceLayoutUIModel<*>>) {
        // standardMode is checked first, so when both flags are set the scene flag stays set and
        // the staged scene dispatch does not run.
        when {
            standardMode -> zipResetStandard(spaceLayouts)
            sceneMode -> zipResetScene(spaceLayouts)
            else -> emitLayouts(spaceLayouts)
        }
    }

    private fun zipResetStandard(spaceLayouts: List<ISpaceLayoutUIModel<*>>) {
        emitSublistThenReset(spaceLayouts, ::getFirstStandardPosition) {
            setStandardMode(false)
        }
    }

    private fun zipResetScene(spaceLayouts: List<ISpaceLayoutUIModel<*>>) {
        emitSublistThenReset(spaceLayouts, ::getFirstScenePosition) {
            setSceneMode(false)
        }
    }

    /**
     * Fallback content used when loadData fails: one action item carrying the relation flag and
     * the room id.
     */
    private fun showRoomLayout(roomId: Long) {
        emitLayouts(arrayListOf(RoomActionUIModel(repositoryModel.isRelationEnabled(), roomId)))
    }

    private fun saveUpdatedRules(toUpdateLayoutUIModels: List<ISpaceLayoutUIModel<*>>) {
        // Only environment cards with a non-null room key count; each room's abilities are cleared
        // before the new rules go in, so the store holds just the latest set.
        toUpdateLayoutUIModels.filterIsInstance<EnvironmentCardUIModel>()
            .mapNotNull {
                val roomId = it.roomKey()

                roomId?.let { rid ->
                    rid to it.ruleItems()
                }
            }
            .forEach { (roomId, rules) ->
                getRuleStoreRef().clearAbilities(roomId)
                getRuleStoreRef().putAbilities(roomId, rules)
            }
    }

    // Deliver layouts to the UI consumer
    private fun emitLayouts(spaceLayouts: List<ISpaceLayoutUIModel<*>>) {
        currentAdapterModel?.submitList(spaceLayouts)
    }

    private fun emitSublistThenReset(
        spaceLayouts: List<ISpaceLayoutUIModel<*>>,
        positionGetter: (List<ISpaceLayoutUIModel<*>>) -> Int,
        onResetFlag: () -> Unit
    ) {
        // Example: five layouts with the first target item at index 3 emit items 3 and 4 now, then
        // all five after DELAY_MS, and only then is the flag reset.
        val toMutableList = spaceLayouts.toMutableList()
        val index = positionGetter(toMutableList)

        // The getters return 0 when nothing matches, so an index out of range here only happens
        // with an empty list; then nothing is emitted and the flag stays set.
        if (index !in 0 until toMutableList.size) return

        val first = toMutableList.subList(index, toMutableList.size).toMutableList()

        emitLayouts(first)

        // Posted on mainHandler rather than launched as a coroutine, so selectRoom can cancel it
        // when the room changes.
        mainHandler.postDelayed(
            {
                applyLayoutsThenReset(toMutableList, onResetFlag)
            },
            DELAY_MS
        )
    }

    private fun applyLayoutsThenReset(
        fullLayouts: List<ISpaceLayoutUIModel<*>>,
        onResetFlag: () -> Unit
    ) {
        emitLayouts(fullLayouts)
        onResetFlag()
    }

    // Build the room list filtered by selection id (id == -1 keeps every room whose id is not -1)
    private fun filterRoomsById(select: Long) {
        val container = serviceOf(AbsDeviceDataService::class)!!
            .getDeviceDataApi()
            .getUIDataContainer()

        // With -1 every room whose id is not -1 is kept; any other id keeps only the room with
        // exactly that id.
        when (select) {
            -1L -> roomListState.value = container
                .getRoomList()
                .filterNot { it.id == select }
            else -> roomListState.value = container
                .getRoomList()
                .filter { it.id == select }
        }
    }

    /**
     * firstLoad is only logged; cache and batch go straight to loadData for the current room.
     */
    private fun consumeUpdate(cache: Boolean, batch: Boolean, firstLoad: Boolean) {
        AppLogger.instance.log("SpacePageViewModel>>>consumeUpdate:${currentRoom?.id} cache:$cache batch:$batch firstLoad:$firstLoad")

        currentRoom?.let {
            loadData(it.id, cache, batch)
        }
    }

    private fun hideRefreshing() {
        refreshing.value = false
    }

    private fun getRuleStoreRef(): SpaceAbilityCache {
        return ruleStore
    }

    // Index of the first rule item, or 0 when there is none
    private fun getFirstScenePosition(spaceLayouts: List<ISpaceLayoutUIModel<*>>): Int {
        // Example: a rule item at index 4 returns 4; a list with no rule item returns 0, which
        // makes the staged dispatch send the whole list twice.
        return spaceLayouts.indexOfFirst { it is RuleItemUIModel }.takeIf { it != -1 } ?: 0
    }

    // Lowest index of any standard control item, or 0 when there is none
    private fun getFirstStandardPosition(spaceLayouts: List<ISpaceLayoutUIModel<*>>): Int {
        // Takes the earliest match over the three types; for example, an EnumUIModel at 2 and a
        // BoolButtonItem at 5 give 2.
        val firstOrNull = listOf(
            BoolButtonStateItem::class,
            BoolButtonItem::class,
            EnumUIModel::class
        ).mapNotNull { cls ->
            spaceLayouts.indexOfFirst {
                cls.isInstance(it)
            }.takeIf { it != -1 }
        }.minOrNull()

        return firstOrNull ?: 0
    }

    override fun setOpen(open: Boolean) {
        panelOpen = open
    }

    /**
     * Also reports the selection to RoomDevicesDataManager, including a null room.
     */
    fun setCurrentRoom(value: IRoomUIBean?) {
        currentRoom = value

        RoomDevicesDataManager.roomSelected(value)
    }

    fun setSceneMode(z: Boolean) {
        sceneMode = z
    }

    fun setStandardMode(z: Boolean) {
        standardMode = z
    }

    override val roomId: Long
        get() = currentRoom?.id ?: -1L

    fun selectRoom(
        room: IRoomUIBean,
        cache: Boolean,
        batch: Boolean,
        list: AddEntryDataSource<ISpaceLayoutUIModel<*>>
    ) {
        // Selecting the same room again keeps the pending delayed emission, the controller state
        // and the scene cache.
        if (currentRoom == null || currentRoom!!.id != room.id) {
            // When switching to another room, drop pending delayed layouts, reset controller and clear scene cache
            mainHandler.removeCallbacksAndMessages(null)
            layoutController.reset()
            clearSceneCache()
        }

        setCurrentRoom(room)

        roomSelectCallback?.onRoomSelected(room)

        // The data source is replaced before consume, so layouts from this load go to the new
        // list.
        currentAdapterModel = list

        layoutController.consume(
            updateEnv = cache,
            updateDevices = batch
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Regaining the network triggers refresh(false), which requests fresh data instead of reusing
     * panelCache.
     */
    fun onEventMainThread(eventModel: NetWorkStatusEventModel) {
        networkState.value = eventModel.isAvailable

        if (eventModel.isAvailable) {
            refresh(false)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * A miss returns a new empty list, never null.
     */
    override fun getScenesInRoom(roomId: Long): ArrayList<RoomInfoBean.SceneInRoom> {
        return sceneCache.get(roomId) ?: ArrayList()
    }

    /**
     * Resetting first lets this consume trigger a load even while the controller holds earlier
     * state.
     */
    override fun refresh(cache: Boolean) {
        layoutController.reset()
        layoutController.consume(cache)
    }

    fun isPanelOpen(): Boolean {
        return panelOpen
    }

    private fun getFamilyId(): Long? = familyService?.getCurrentHomeId()

    companion object {
        // The gap between the partial list and the full list in emitSublistThenReset.
        private const val DELAY_MS = 1000L

        /** No line gives the caches' size: a home's rooms fit (32). */
        private const val CACHE_SIZE = 32
    }

    /**
     * Both callbacks end by hiding the refresh indicator and restarting the layout controller,
     * whatever the outcome.
     */
    private class RoomDataResultListener(
        private val roomId: Long,
        private val model: SpacePageViewModel,
        private val batch: Boolean
    ) : Business.ResultListener<ArrayList<SpacePanelBean>?> {
        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: ArrayList<SpacePanelBean>?,
            apiName: String?
        ) {
            AppLogger.instance.log("SpacePageViewModel>>>roomId:$roomId>>>onFailure")

            // The fallback order is the in-memory cache, then preferences; a preferences hit is
            // copied into panelCache so later cache loads find it.
            synchronized(model.panelCache) {
                val cacheData =
                    model.panelCache.get(roomId) ?: model.loadPanelFromPrefs(roomId)?.also {
                        model.panelCache.put(roomId, it)
                    }

                model.updatePanelCache(roomId, cacheData)
            }

            model.hideRefreshing()
            model.layoutController.restart()
        }

        override fun onSuccess(
            bizResponse: BusinessResponse?,
            bizResult: ArrayList<SpacePanelBean>?,
            apiName: String?
        ) {
            AppLogger.instance.log("SpacePageViewModel>>>roomId:$roomId>>>onSuccess")

            // Only the first panel of a successful, non-empty result is used; any other response
            // keeps the current layouts.
            if (bizResponse != null && bizResponse.isSuccess) {
                val data = bizResult?.takeIf { it.isNotEmpty() }?.first()

                if (data != null) {
                    // Saved to preferences first, so a later failed request can still show this
                    // panel.
                    model.savePanelToPrefs(roomId, data)

                    model.updatePanelCache(roomId, data)

                    if (batch) {
                        model.startBatchLoad()
                    }
                }
            }

            model.hideRefreshing()
            model.layoutController.restart()
        }
    }
}
