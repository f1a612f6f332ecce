/*
 * Keeps the detail page's template as a Result that starts as Loading and is set once by load.
 * load reads only the first list the repository's recommendation flow gives for the current
 * relation. addScene reads that stored template, so it must follow a successful load. It hands the
 * cloud's answer, or the exception thrown, to a shared flow the page collects.
 */
package com.calverex.smart.scene.recommend.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.recommend.AIGCRecommendScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.RecommendRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import unnamed.RelationUtils

/**
 * The recommendation detail page's template: found among the current home's recommendations by its text id (or its
 * number); adding it makes it a scene of the home.
 */
@HiltViewModel
class RecommendDetailViewModel @Inject constructor(
    private val recommendRepository: RecommendRepository
) : ViewModel() {
    private val recommend = MutableStateFlow<Result<RecommendScene>>(Result.Loading)
    /**
     * One buffered slot lets emit go on without waiting for a collector; with no replay, only
     * collectors present at the time see a result.
     */
    private val addResult = MutableSharedFlow<Result<AIGCRecommendScene.AddResult>>(extraBufferCapacity = 1)

    fun recommendFlow(): StateFlow<Result<RecommendScene>> = recommend

    fun addResultFlow(): SharedFlow<Result<AIGCRecommendScene.AddResult>> = addResult

    fun load(recommendId: String?, id: Long) {
        viewModelScope.launch {
            val list = recommendRepository.recommendScenes(RelationUtils.currentRelationId()).firstOrNull().orEmpty()
            // With recommendId null and id 42, the item whose id is 42 is picked; the first match
            // wins.
            val found = list.firstOrNull { if (recommendId.isNullOrEmpty()) it.id == id else it.recommendId == recommendId }
            recommend.value = if (found == null) Result.Error(IllegalStateException("no recommendation $recommendId")) else Result.Success(found)
        }
    }

    fun addScene() {
        val scene = (recommend.value as? Result.Success)?.data ?: return
        viewModelScope.launch {
            addResult.emit(
                try {
                    Result.Success(recommendRepository.addRecommendScene(RelationUtils.currentRelationId(), scene.recommendId))
                } catch (e: Exception) {
                    Result.Error(e)
                }
            )
        }
    }
}
