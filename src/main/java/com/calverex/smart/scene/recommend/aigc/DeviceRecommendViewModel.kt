package com.calverex.smart.scene.recommend.aigc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.model.recommend.AIGCRecommendScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.RecommendRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.RelationUtils

/**
 * The device recommendation dialog's scenes: the templates it was handed, less those added since. Adding one
 * asks the cloud to make it a scene of the current home; a paid one the user has no right to yet is kept
 * pending until the dialog comes back, when its state is to be checked.
 */
@HiltViewModel
class DeviceRecommendViewModel @Inject constructor(
    private val recommendRepository: RecommendRepository
) : ViewModel() {
    private val recommendList = MutableStateFlow<List<AIGCRecommendScene.RecommendSceneData>?>(null)
    private val addResults = MutableSharedFlow<Pair<String, Result<AIGCRecommendScene.AddResult?>>>(extraBufferCapacity = 8)
    private val batchAddResults = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private var pendingPaymentId: String? = null

    fun recommendListFlow(): StateFlow<List<AIGCRecommendScene.RecommendSceneData>?> = recommendList

    fun addResultFlow(): Flow<Pair<String, Result<AIGCRecommendScene.AddResult?>>> = addResults

    fun batchAddResultFlow(): Flow<Boolean> = batchAddResults

    fun setRecommendData(list: List<AIGCRecommendScene.RecommendSceneData>?) {
        recommendList.value = list
    }

    fun addScene(devId: String, templateId: String) {
        viewModelScope.launch {
            val result = try {
                Result.Success(recommendRepository.addRecommendScene(RelationUtils.getHomeId(), templateId))
            } catch (e: Exception) {
                Result.Error(e)
            }
            addResults.emit(templateId to result)
        }
    }

    /** Adds every template; true once all of them are scenes of the home. */
    fun batchAddScenes(devId: String, templateIds: List<String?>) {
        viewModelScope.launch {
            val added = try {
                templateIds.filterNotNull().all { !recommendRepository.addRecommendScene(RelationUtils.getHomeId(), it).ruleId.isNullOrEmpty() }
            } catch (e: Exception) {
                false
            }
            batchAddResults.emit(added)
        }
    }

    /** The template added: it leaves the list. */
    fun onSceneAdded(templateId: String) {
        recommendList.value = recommendList.value?.filter { it.templateId != templateId }
    }

    fun markPaymentPending(templateId: String) {
        pendingPaymentId = templateId
    }

    /** The paid template whose state is to be checked on return, if any. */
    fun getActivateStatusCheck(): String? = pendingPaymentId

    fun clearActivateStatusCheck() {
        pendingPaymentId = null
    }
}
