/*
 * Backs the scene home tab. It holds the selected scene type and tab index, the current relation
 * id and name, the guide banner and a badge flag for new scene logs, and hands these to the screen
 * as flows. When the relation id changes, or device data first becomes ready for a relation, it
 * refreshes the normal scene list, room tags and recommend list. The fragment starts these
 * collectors through initHome, initTabs and initGuide, which all run in viewModelScope.
 * deviceReadyMap and checkJob are shared state that keep those refreshes and log checks from
 * repeating.
 */
package com.calverex.smart.scene.home.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallback
import com.calverex.smart.privatecloud.plug.api.AbsPlugPrivateCloudService
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListParams
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.ext.BannerList
import com.calverex.smart.scene.model.ext.GuideBanner
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.successOr
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.theme.ThingTheme
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CheckHasNewSceneLogUseCase
import unnamed.DeleteDbSceneUseCase
import unnamed.DeviceRepository
import unnamed.LinkedNameGetterHolder
import unnamed.LoadGuideBannerSceneUseCase
import unnamed.LoadGuideShownConfigUseCase
import unnamed.LoadIsSceneListEmptyUseCase
import unnamed.LoadSceneDetailUseCase
import unnamed.LoadSceneTabIconMoreUseCase
import unnamed.LoadSceneTabUseCase
import unnamed.RefreshNormalListUseCase
import unnamed.RefreshUnifiedRecommendListUseCase
import unnamed.RelationUtils
import unnamed.SavePreferenceUseCase
import unnamed.ScreenHelper
import unnamed.ServiceLocator
import unnamed.SwitchDbAutomationUseCase
import unnamed.ThemeModeChecker
import unnamed.defaultSharingStarted

/**
 * Room tag calls such as refreshRoomTag come from the injected roomTagViewModelDelegate through
 * Kotlin interface delegation, not from this class.
 */
@HiltViewModel
internal class SceneHomeViewModel @Inject constructor(
    private val refreshNormalListUseCase: RefreshNormalListUseCase,
    private val refreshUnifiedRecommendListUseCase: RefreshUnifiedRecommendListUseCase,
    private val switchDbAutomationUseCase: SwitchDbAutomationUseCase,
    private val deleteDbSceneUseCase: DeleteDbSceneUseCase,
    private val loadSceneDetailUseCase: LoadSceneDetailUseCase,
    private val loadSceneTabUseCase: LoadSceneTabUseCase,
    private val loadGuideShownConfig: LoadGuideShownConfigUseCase,
    private val writeGuideShownConfig: SavePreferenceUseCase,
    private val loadIsSceneListEmpty: LoadIsSceneListEmptyUseCase,
    loadSceneTabIconMore: LoadSceneTabIconMoreUseCase,
    private val sceneService: ISceneService,
    private val checkHasNewSceneLogUsecase: CheckHasNewSceneLogUseCase,
    roomTagViewModelDelegate: IRoomTagViewModelDelegate
) : ViewModel(), IRoomTagViewModelDelegate by roomTagViewModelDelegate {

    /**
     * It is only read through getMaxSceneCount.
     */
    private val maxSceneCount = 300

    companion object {
        private const val TAG = "SceneHomeViewModel"
    }

    /**
     * Hilt injects this field after the constructor runs. Reading it before injection throws
     * UninitializedPropertyAccessException, and loadGuideBanner is the only place that reads it.
     */
    @Inject
    lateinit var loadGuideBannerSceneUseCase: LoadGuideBannerSceneUseCase

    /**
     * It stays null until loadGuideBanner emits the loaded banners.
     */
    private val bannerStateFlow = MutableStateFlow<BannerList?>(null)

    private val bannerFlow: StateFlow<BannerList?> = bannerStateFlow

    /**
     * It is set to true while reloadScenes runs its refresh calls and back to false after the last
     * one returns.
     */
    private val guideShownState = MutableStateFlow(false)

    /**
     * It holds the running or last new-scene-log check, so checkNewSceneLog can tell whether a
     * check is still in flight.
     */
    private var checkJob: Deferred<Result<Boolean>>? = null

    private val sceneTabContainer = AppContainer.instance().sceneListPlug()
            .tabContainer() as ISceneTabContainer

    // The first configured tab is selected initially.
    private val selectedSceneTypeFlow = MutableStateFlow<Pair<SceneType, Boolean>>(
        sceneTabContainer.sceneTypeTabConfigs(SceneViewPagerFragment.sceneTypeTabArgs())
            ?.map { it.key }!![0] to false
    )

    /**
     * The Boolean starts as false. collectSceneTabs replaces the pair with the loaded type id and
     * its flag, and setTabIndex resets the flag to false.
     */
    private val selectedTabFlow = MutableStateFlow<Pair<Int, Boolean>>(
        sceneTabContainer.indexTabConfigs(SceneViewPagerFragment.indexTabArgs())
            ?.map { it.key }!![0] to false
    )

    /**
     * This is the same MutableStateFlow instance, so emits through this name change
     * selectedSceneTypeFlow.
     */
    private val sceneTypeFlow = selectedSceneTypeFlow

    private val sceneTypeMappedFlow = sceneTypeFlow.map { it.first }

    private val tabIndexFlow = selectedTabFlow

    private val tabIndexMappedFlow = tabIndexFlow.map { it.first }

    /**
     * A conflated channel keeps only the latest value that has not been received, so trySend never
     * suspends and older values are dropped.
     */
    private val execResultChannel = Channel<Boolean>(Channel.CONFLATED)

    private val execResultStream = execResultChannel.receiveAsFlow()

    /**
     * The more-icon use case builds this flow once, and it is exposed through moreIconFlow.
     */
    private val execResultFlow = loadSceneTabIconMore(Unit)

    /**
     * stateIn starts from the current relation id. Because StateFlow skips equal consecutive
     * values, collectors see the initial id and then only real changes.
     */
    private val relationIdFlow = RelationUtils.relationIdFlow()
        .stateIn(viewModelScope, defaultSharingStarted(), RelationUtils.currentRelationId())

    private val relationNameFlow = RelationUtils.relationFlow()
        .stateIn(
            viewModelScope,
            defaultSharingStarted(),
            RelationUtils.currentRelationId() to RelationUtils.currentRelationName()
        )

    private val relationIdChannel = Channel<Long>(Channel.CONFLATED)

    private val relationChangeFlow = relationIdChannel.receiveAsFlow()

    private val guideShownFlow: StateFlow<Boolean> = guideShownState

    /**
     * Keyed by relation id. A missing key means no ready event has been seen yet, false means a
     * ready event arrived and a refresh is pending, and true means the refresh was done.
     */
    private var deviceReadyMap: MutableMap<Long, Boolean> = mutableMapOf()

    private val newSceneLogFlow = MutableStateFlow(false)

    private val newSceneLogState = newSceneLogFlow.asStateFlow()

    // 获取设备数据 已经准备就绪
    private fun deviceReadyFlow(): Flow<Result.Success<Boolean>> = channelFlow {
        // Only the first ready event for a relation is forwarded: once the key exists, later
        // events for the same relation are ignored. The relation id is read when the callback
        // fires.
        val onDeviceDataReadyCallback = object : OnDeviceDataReadyCallback {
            override fun onDeviceReady(devices: List<DeviceBean>, groups: List<GroupBean>) {
                if (!deviceReadyMap.containsKey(RelationUtils.currentRelationId())) {
                    deviceReadyMap[RelationUtils.currentRelationId()] = false
                    // If sending fails because the collector is gone or the channel is closed, the
                    // failure is only logged and the map entry stays false.
                    trySend(Result.Success(true))
                        .onFailure {
                            L.e(
                                TAG, "onDeviceReady{rId: ${RelationUtils.currentRelationId()}} Downstream has " +
                                        "been cancelled or failed, t: ${it?.message}", it
                            )
                        }
                }
            }
        }
        // If deviceDataService returns null, no listener is registered and the flow just suspends
        // until its collector is cancelled.
        DeviceRepository.deviceDataService()?.registerDeviceDataListener(onDeviceDataReadyCallback)
        L.i(TAG, "addDeviceDataListener to monitor device data ready.")
        // This keeps the channelFlow open until the collector is cancelled, then unregisters the
        // same callback instance.
        awaitClose {
            L.e(TAG, "monitor device data ready close, unRegisterDeviceBeanReadyListener")
            DeviceRepository.deviceDataService()?.unregisterDeviceDataListener(onDeviceDataReadyCallback)
        }
    }

    /**
     * The list refresh runs in a launched coroutine, while the linked-name container refresh runs
     * right away without waiting for it.
     */
    private fun refreshNormalList() {
        viewModelScope.launch {
            refreshNormalListUseCase(RelationUtils.currentRelationId())
        }
        LinkedNameGetterHolder.container()?.refresh()
    }

    fun setTabIndex(index: Int) {
        selectedTabFlow.value = index to false
    }

    fun collectSceneTabs() {
        viewModelScope.launch {
            loadSceneTabUseCase(Unit)
                .collect {
                    it.data?.let { data -> sceneTypeFlow.emit(data) }
                    // The tab index flow gets the scene type's int type id, paired with the same
                    // flag.
                    it.data?.let { data -> tabIndexFlow.emit(data.first.type to data.second) }
                    // It sends true only when data is present and its flag is true. A null data
                    // result sends false.
                    execResultChannel.trySend(it.data?.second == true)
                }
        }
    }

    /**
     * The three refreshes run in order inside one coroutine, each suspending until it returns.
     */
    fun reloadScenes() {
        viewModelScope.launch {
            guideShownState.emit(true)
            refreshNormalListUseCase(RelationUtils.currentRelationId())
            refreshRoomTag(RelationUtils.currentRelationId())
            refreshUnifiedRecommendListUseCase(
                RefreshRecommendListParams(RelationUtils.currentRelationId(), "TAB")
            )
            guideShownState.emit(false)
        }
    }

    /**
     * Same call as refreshRecommendList; observeRelationId uses this private one.
     */
    private fun refreshRecommendOnly() {
        viewModelScope.launch {
            refreshUnifiedRecommendListUseCase(
                RefreshRecommendListParams(RelationUtils.currentRelationId(), "TAB")
            )
        }
    }

    fun refreshRecommendList() {
        viewModelScope.launch {
            refreshUnifiedRecommendListUseCase(
                RefreshRecommendListParams(RelationUtils.currentRelationId(), "TAB")
            )
        }
    }

    fun observeDeviceReady() {
        viewModelScope.launch {
            // debounce(2000L) passes a value on only after 2 s without a newer one. For example,
            // relation 5 becoming ready sets its entry to false and sends; after 2 s of quiet this
            // code sets it to true and refreshes, so each relation is refreshed at most once here.
            deviceReadyFlow().debounce(2000L).collect { success ->
                if (success is Result.Success) {
                    // The relation id is read again at collection time, which can differ from the
                    // one the callback recorded if the relation changed during the debounce.
                    if (deviceReadyMap[RelationUtils.currentRelationId()] == false) {
                        deviceReadyMap[RelationUtils.currentRelationId()] = true
                        refreshNormalList()
                    }
                }
            }
        }
    }

    fun observeRelationId() {
        viewModelScope.launch {
            // relationIdFlow is a StateFlow, so the first collection gets the current id right
            // away and starts an initial sync.
            relationIdFlow.collect { relationId ->
                L.i(TAG, "syncSceneData on relationId: $relationId")
                refreshNormalList()
                refreshCurrentRoomTag()
                refreshRecommendOnly()
                checkNewSceneLog()
            }
        }
    }

    private fun refreshCurrentRoomTag() {
        refreshRoomTag(RelationUtils.currentRelationId())
    }

    fun markGuideShown() {
        viewModelScope.launch {
            writeGuideShownConfig(true)
        }
    }

    fun checkNewSceneLog() {
        viewModelScope.launch {
            // A new check starts only when there is no job or the previous one has finished.
            // Otherwise the code skips to the log below.
            if (checkJob == null || checkJob?.isActive != true) {
                if (checkJob == null || checkJob?.isCompleted == true) {
                    // async runs as a child of this launch. Exceptions from the use case are
                    // caught and turned into Result.Error, so await yields an error result instead
                    // of throwing.
                    checkJob = async {
                        try {
                            checkHasNewSceneLogUsecase(Unit)
                        } catch (e: Exception) {
                            L.e(TAG, e.message, e)
                            Result.Error(e)
                        }
                    }
                    val result: Result<Boolean> = try {
                        checkJob!!.await()
                    } finally {
                        L.i(TAG, "checkHasNewSceneLogUsecase onComplete.")
                    }
                    // If this launch was cancelled, the result is not published.
                    if (!isActive) {
                        return@launch
                    }
                    // An error result becomes false, which hides the badge.
                    val hasNewLog = result.successOr(false)
                    newSceneLogFlow.emit(hasNewLog)
                    return@launch
                }
            }
            L.i(TAG, "now is checking new scene log.")
        }
    }

    override fun onCleared() {
        // This drops the job reference; viewModelScope itself is cancelled by ViewModel when
        // cleared.
        checkJob = null
    }

    /**
     * Returns the asset folder and a file name. The name depends only on dark mode and whether
     * sceneType is the manual type: for example, manual in dark mode gives ("images/",
     * "linkage_shimmer_dark.json"). If the tablet check throws, it is treated as not a tablet.
     */
    fun getShimmerAnimation(sceneType: Int) : Pair<String, String> {
        val pathPrefix = "images/"
        var animId: String

        val isTablet = try {
            ScreenHelper.isTablet()
        } catch (throwable: Throwable) {
            false
        }

        animId = if (isTablet) {
            if (!isDarkMode()) {
                if (sceneType == SceneType.SCENE_TYPE_MANUAL.type) {
                    "linkage_shimmer_light.json"
                } else {
                    "intelligence_shimmer_light.json"
                }
            } else {
                if (sceneType == SceneType.SCENE_TYPE_MANUAL.type) {
                    "linkage_shimmer_dark.json"
                } else {
                    "intelligence_shimmer_dark.json"
                }
            }
        } else {
            if (!isDarkMode()) {
                if (sceneType == SceneType.SCENE_TYPE_MANUAL.type) {
                    "linkage_shimmer_light.json"
                } else {
                    "intelligence_shimmer_light.json"
                }
            } else {
                if (sceneType == SceneType.SCENE_TYPE_MANUAL.type) {
                    "linkage_shimmer_dark.json"
                } else {
                    "intelligence_shimmer_dark.json"
                }
            }
        }
        return pathPrefix to animId
    }

    /**
     * Returns the new-scene-log flag set by checkNewSceneLog; sceneLogBadgeFlow reads this.
     */
    fun getGuideShownStateFlow(): StateFlow<Boolean> {
        return newSceneLogState
    }

    fun getMaxSceneCount(): Int {
        return maxSceneCount
    }

    /**
     * Returns the live map, not a copy, so changes made by callers change which relations
     * observeDeviceReady will refresh.
     */
    fun getDeviceReadyMap(): MutableMap<Long, Boolean> {
        return deviceReadyMap
    }

    fun getBannerState(): StateFlow<BannerList?> {
        return bannerFlow
    }

    /**
     * Returns the more-icon use case flow, unlike getExecResultSignal, which returns the channel
     * fed by collectSceneTabs.
     */
    fun getExecResultStream(): Flow<Result<Boolean>> {
        return execResultFlow
    }

    fun getTabIndexMappedFlow(): Flow<Int> {
        return tabIndexMappedFlow
    }

    fun getRelationIdFlow(): StateFlow<Long> {
        return relationIdFlow
    }

    fun getRelationNameFlow(): StateFlow<Pair<Long, String>> {
        return relationNameFlow
    }

    fun getExecResultSignal(): Flow<Boolean> {
        return execResultStream
    }

    fun getGuideShownFlowState(): StateFlow<Boolean> {
        return guideShownFlow
    }

    fun isPrivateCloudAvailable(): Boolean {
        // True when the service locator finds a service registered under the private cloud service
        // class name.
        return ServiceLocator.findService<AbsPlugPrivateCloudService>(AbsPlugPrivateCloudService::class.java.name) != null
    }

    fun loadGuideBanner() {
        viewModelScope.launch {
            // The banner is only loaded while the guide has not been shown yet.
            val guideShown = loadGuideShownConfig(Unit).data
            // A null result, such as a failed read, is handled like "already shown", so no banner
            // is loaded.
            if (guideShown == null || guideShown) {
                return@launch
            }
            bannerStateFlow.emit(loadGuideBannerSceneUseCase(Unit).data)
        }
    }

    private fun isDarkMode(): Boolean {
        val uiMode = try {
            ThingTheme.getAppUiMode()
        } catch (exception: Exception) {
            0
        }
        // UI mode 1 means dark, 3 means follow the system, and any other value means light. If
        // reading the mode throws, it becomes 0, so light.
        return if (uiMode == 1) {
            true
        } else if (uiMode == 3) {
            ThemeModeChecker.isSystemDarkMode()
        } else {
            false
        }
    }

    // The scene home fragment's calls, on the members above.
    fun initHome() {
        // This starts the relation-id sync and the device-ready watcher, each in its own
        // coroutine.
        observeRelationId()
        observeDeviceReady()
    }

    fun initTabs() = collectSceneTabs()

    fun initGuide() = loadGuideBanner()

    fun isSceneLogBadgeHidden(): Boolean = RelationUtils.isSceneLogHidden()

    fun sceneLogBadgeFlow(): StateFlow<Boolean> = getGuideShownStateFlow()

    /**
     * Gives the relation id flow, so the tabs are rebuilt when the relation changes.
     */
    fun tabsFlow(): StateFlow<Long> = getRelationIdFlow()

    fun toolBarHeadFlow(): StateFlow<Pair<Long, String>> = getRelationNameFlow()

    fun moreIconFlow(): Flow<Result<Boolean>> = getExecResultStream()

    /**
     * A null banner state maps to an empty list, so collectors never receive null.
     */
    fun guideBannerFlow(): Flow<List<GuideBanner>> = getBannerState().map { it?.bannerLeadList ?: emptyList() }

    fun selectTabFlow(): Flow<Int> = getTabIndexMappedFlow()

    /**
     * It runs the full reload, so getGuideShownFlowState is true while the reload runs.
     */
    fun refreshOnTabEnter() = reloadScenes()

    fun checkOnTabEnter() = checkNewSceneLog()

    fun markGuideClosed() = markGuideShown()
}
