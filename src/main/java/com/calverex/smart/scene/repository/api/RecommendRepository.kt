package com.calverex.smart.scene.repository.api

/**
 * The scene recommendations of a home (written from RecommendationUseCase, its one caller; only that member).
 */
interface RecommendRepository {
    /** Sets a recommendation skill's configuration for the home; the cloud's answer, null when none came. */
    suspend fun updateRecommend(homeId: Long, skillName: String, configName: String): Boolean?

    /** A recommended product's page (FetchProductUrlUseCase: the home's id, then two names, in its order). */
    suspend fun fetchProductUrl(homeId: Long, first: String, second: String): com.calverex.smart.scene.model.ext.ProductUrl

    /** Adds a recommended template to the home as a scene (the device's recommendation dialog); the cloud's refusal is thrown. */
    suspend fun addRecommendScene(homeId: Long, templateId: String): com.calverex.smart.scene.model.recommend.AIGCRecommendScene.AddResult

    /** The scenes recommended to the home as a template to start from (ConstructGuideViewModel), each time they change. */
    fun recommendScenes(relationId: Long): kotlinx.coroutines.flow.Flow<List<com.calverex.smart.scene.model.RecommendScene>>
}
