/*
 * Maps the current relation id to the repository's recommended scenes for it, and follows a new
 * id's stream each time the id changes. The manual and automation flows filter that same stream by
 * scene type. Each call builds a new flow, and nothing is cached in the view model.
 */
package com.calverex.smart.scene.recommend.list

import androidx.lifecycle.ViewModel
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.repository.api.RecommendRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import unnamed.RelationUtils

/** The current home's recommended scenes, all of them or those of one kind, each time they change. */
@HiltViewModel
class RecommendListViewModel @Inject constructor(
    private val recommendRepository: RecommendRepository
) : ViewModel() {

    /**
     * flatMapLatest cancels the previous id's collection when a new id arrives, so a former home's
     * list stops arriving.
     */
    fun recommendFlow(): Flow<List<RecommendScene>> =
        RelationUtils.relationIdFlow().flatMapLatest { recommendRepository.recommendScenes(it) }

    fun manualRecommendFlow(): Flow<List<RecommendScene>?> = ofType(SceneType.SCENE_TYPE_MANUAL)

    fun automationRecommendFlow(): Flow<List<RecommendScene>?> = ofType(SceneType.SCENE_TYPE_AUTOMATION)

    /**
     * Although the type allows null, the map gives a list, which is empty when no scene has the
     * type.
     */
    private fun ofType(type: SceneType): Flow<List<RecommendScene>?> =
        recommendFlow().map { list -> list.filter { it.sceneType() == type } }
}
