package com.calverex.smart.scene.repository.api

/**
 * The scene recommendations of a home (written from RecommendationUseCase, its one caller; only that member).
 */
interface RecommendRepository {
    /** Sets a recommendation skill's configuration for the home; the cloud's answer, null when none came. */
    suspend fun updateRecommend(homeId: Long, skillName: String, configName: String): Boolean?
}
