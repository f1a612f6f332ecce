package com.calverex.smart.scene.home.dashboard

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.dpc.ISceneDashboadViewModel
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.RecommendRepositoryImpl
import com.calverex.smart.scene.repository.SceneRepositoryImpl
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.RelationUtils

/**
 * The scene dashboard card's view model in its fragment's store (SceneDashboardManager): the current home's tap-to-run
 * scenes (those with no condition) and its scene recommendations, each sent when refreshed, and a tap-to-run scene run.
 * No line names an API that marks a recommendation not interesting or closes it, so both are refused.
 */
class SceneDashboardDPCViewModel : ViewModel(), ISceneDashboadViewModel {

    private val sceneRepository = SceneRepositoryImpl()
    private val recommendRepository = RecommendRepositoryImpl()

    /** The home whose lists were asked last. */
    private val relationId = AtomicLong(0L)
    private val manualList = MutableSharedFlow<List<NormalScene>>(replay = 1)
    private val recommendList = MutableSharedFlow<List<RecommendScene>?>(replay = 1)
    private val navigation = MutableSharedFlow<SceneDashboardNavigation>()
    private val notInterestResult = MutableSharedFlow<Result<Boolean>>()
    private val closeRecommendResult = MutableSharedFlow<Result<Boolean>>()

    fun relationIdFlow(): Flow<Long> = RelationUtils.observeRelationId()

    fun currentRelationId(): AtomicLong = relationId

    fun manualListFlow(): Flow<List<NormalScene>> = manualList

    fun recommendListFlow(): Flow<List<RecommendScene>?> = recommendList

    fun navigationFlow(): Flow<SceneDashboardNavigation> = navigation

    fun notInterestResultFlow(): Flow<Result<Boolean>> = notInterestResult

    fun closeRecommendResultFlow(): Flow<Result<Boolean>> = closeRecommendResult

    fun refreshManualList() {
        val id = RelationUtils.currentRelationId()
        relationId.set(id)
        viewModelScope.launch(Dispatchers.IO) {
            val result = sceneRepository.refreshNormalList(id)
            if (result is Result.Success && relationId.get() == id) manualList.emit(result.data.filter { it.conditions.isEmpty() })
        }
    }

    fun refreshRecommendList() {
        val id = RelationUtils.currentRelationId()
        viewModelScope.launch { recommendList.emit(recommendRepository.recommendScenes(id).first()) }
    }

    /** A scene page said a scene changed: the tap-to-run list is asked again. */
    fun onSceneChanged() = refreshManualList()

    /** Runs a tap-to-run scene of the list shown. */
    @Suppress("UNUSED_PARAMETER")
    fun executeScene(context: Context, sceneId: String, source: String) {
        val scene = manualList.replayCache.firstOrNull()?.firstOrNull { it.id == sceneId } ?: return
        viewModelScope.launch(Dispatchers.IO) { sceneRepository.executeScene(scene) }
    }

    @Suppress("UNUSED_PARAMETER")
    fun markNotInterested(recommendId: String, recommendSource: String) {
        viewModelScope.launch { notInterestResult.emit(Result.Error(UnsupportedOperationException("no API marks a recommendation"))) }
    }

    fun closeRecommend() {
        viewModelScope.launch { closeRecommendResult.emit(Result.Error(UnsupportedOperationException("no API closes the recommendations"))) }
    }

    /** Stops the requests under way. */
    fun release() {
        viewModelScope.coroutineContext.cancelChildren()
    }
}
