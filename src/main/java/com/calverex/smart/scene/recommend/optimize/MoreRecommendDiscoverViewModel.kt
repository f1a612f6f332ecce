/*
 * Loads the current home's recommended scenes once per call and splits them into manual and
 * automation cards. It then builds the rows for the asked genre and publishes them on two state
 * flows. recommendItems holds the last successful list, while recommendDiscoverList reports each
 * load as Loading, Success or Error. Each call launches its own coroutine and earlier ones are not
 * cancelled, so the last to finish sets the state.
 */
package com.calverex.smart.scene.recommend.optimize

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.RecommendRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.RecommendAutoData
import unnamed.RecommendItem
import unnamed.RecommendItemType
import unnamed.RelationUtils
import unnamed.SceneRuleGenre
import unnamed.SectionInfo
import unnamed.ServiceLocator

/**
 * The current home's recommendations as list rows: of one kind (tap-to-run scenes or automations), else
 * both, each kind under its heading with a "more" that opens the kind's own list.
 */
@HiltViewModel
class MoreRecommendDiscoverViewModel @Inject constructor(
    private val recommendRepository: RecommendRepository
) : ViewModel() {
    /**
     * This is null until a load succeeds, and it keeps the last successful list when a later load
     * fails.
     */
    private val items = MutableStateFlow<List<RecommendItem>?>(null)
    val recommendItems: StateFlow<List<RecommendItem>?> = items
    private val results = MutableStateFlow<Result<List<RecommendItem>>>(Result.Loading)
    val recommendDiscoverList: StateFlow<Result<List<RecommendItem>>> = results

    fun loadRecommendList(ruleGenre: Int) {
        viewModelScope.launch {
            results.value = Result.Loading
            try {
                // first() takes only the current snapshot. Later repository changes show only
                // after another loadRecommendList call.
                val scenes = recommendRepository.recommendScenes(RelationUtils.currentRelationId()).first()
                val manual = scenes.filter { it.sceneType() == SceneType.SCENE_TYPE_MANUAL }.map { RecommendItem(RecommendItemType.MANUAL, manualData = it) }
                val auto = scenes.filter { it.sceneType() == SceneType.SCENE_TYPE_AUTOMATION }.map { RecommendItem(RecommendItemType.AUTO, autoData = it.toAutoData()) }
                // SCENE's genre gives the manual cards alone and AUTOMATION's the automation cards
                // alone, with no heading. Any other value gives both sections, and an empty one is
                // left out. For example, 2 manual and 0 automation cards give one heading and 2
                // cards, which is 3 rows.
                val list = when (ruleGenre) {
                    SceneRuleGenre.SCENE.genre -> manual
                    SceneRuleGenre.AUTOMATION.genre -> auto
                    else -> section(SceneRuleGenre.SCENE, R.string.recommend_scene_title, manual) +
                        section(SceneRuleGenre.AUTOMATION, R.string.recommend_automation_title, auto)
                }
                // The list is published to recommendItems before the Success result.
                items.value = list
                results.value = Result.Success(list)
            } catch (e: Exception) {
                // recommendItems is left as it was, so a view fed by it keeps its old rows.
                results.value = Result.Error(e)
            }
        }
    }

    /** The kind's heading (with its "more") before its cards; nothing when it has none. */
    private fun section(genre: SceneRuleGenre, title: Int, cards: List<RecommendItem>): List<RecommendItem> =
        if (cards.isEmpty()) emptyList()
        else listOf(RecommendItem(RecommendItemType.SECTION, SectionInfo(genre.name, ServiceLocator.getApplication().getString(title), true, genre.genre))) + cards

    /**
     * The cover icon becomes a one-item list, or an empty one when it is null.
     */
    private fun RecommendScene.toAutoData() =
        RecommendAutoData(recommendId, name, SceneRuleGenre.AUTOMATION.genre, recommendSource, listOfNotNull(coverIcon), null)
}
