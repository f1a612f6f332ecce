package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListParams
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.ext.BannerList
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.PreferenceStorage
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/** Fetches the home's scenes and automations again; the scene lists show them. */
class RefreshNormalListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, Unit>(dispatcher) {
    override suspend fun run(parameters: Long) {
        val result = sceneRepository.refreshNormalList(parameters)
        if (result is Result.Error) throw result.exception
    }
}

/** Turns an automation (first: its id) on or off (second); true once the cloud took it. */
class SwitchDbAutomationUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Pair<String, Boolean>, Boolean>(dispatcher) {
    override suspend fun run(parameters: Pair<String, Boolean>): Boolean =
        when (val result = sceneRepository.switchAutomation(parameters.first, parameters.second)) {
            is Result.Success -> result.data
            is Result.Error -> throw result.exception
            Result.Loading -> false
        }
}

/**
 * Refreshes the scene recommendations of a home. The tree has no recommendation API (the cloud
 * gives none), so there is nothing to fetch.
 */
class RefreshUnifiedRecommendListUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<RefreshRecommendListParams, Unit>(dispatcher) {
    override suspend fun run(parameters: RefreshRecommendListParams) = Unit
}

/**
 * The scene home's tab to open (its scene type) and whether to signal it. No setting in the tree
 * keeps a chosen tab, so it gives none and the home's first tab stays.
 */
class LoadSceneTabUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Pair<SceneType, Boolean>>(dispatcher) {
    override fun createFlow(parameters: Unit): Flow<Result<Pair<SceneType, Boolean>>> = emptyFlow()
}

/** Whether the scene tab bar shows its "more" icon: the tree has no configuration that shows it. */
class LoadSceneTabIconMoreUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Boolean>(dispatcher) {
    override fun createFlow(parameters: Unit): Flow<Result<Boolean>> = flowOf(Result.Success(false))
}

/** Whether the scene home's guide was shown already. */
class LoadGuideShownConfigUseCase @Inject constructor(
    private val preferenceStorage: PreferenceStorage,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Boolean>(dispatcher) {
    override suspend fun run(parameters: Unit): Boolean = preferenceStorage.isGuideShown()
}

/** The scene home's guide banners: the tree has no API that gives them, so there are none. */
class LoadGuideBannerSceneUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, BannerList?>(dispatcher) {
    override suspend fun run(parameters: Unit): BannerList? = null
}

/** Whether the scene log has entries the user has not seen: no line tells when a run counts as seen, so none is new. */
class CheckHasNewSceneLogUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Boolean>(dispatcher) {
    override suspend fun run(parameters: Unit): Boolean = false
}

/** Taken by the scene home's view model; nothing calls it. */
class DeleteDbSceneUseCase @Inject constructor()

/** Taken by the scene home's view model; nothing calls it. */
class LoadIsSceneListEmptyUseCase @Inject constructor()

/** The scene list's linked names (of the devices scenes act on): no container is handed in. */
object LinkedNameGetterHolder {
    interface Container {
        fun refresh()
    }

    @JvmStatic
    fun container(): Container? = null
}

/** Which scene to load: the relation it is loaded from, its id, and whether to load it offline. */
class SceneDetailParams(val sceneSource: Long, val sceneId: String, val detailOption: Boolean)
