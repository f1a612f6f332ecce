package unnamed

import com.calverex.smart.scene.model.RecommendScene

/** The recommendations' statistics events (their ids are ours: no line of the tree names them). */
object RecommendTracker {
    private fun values(scene: RecommendScene): Map<String, Any?> =
        mapOf("recommendId" to scene.recommendId, "recommendSource" to scene.recommendSource)

    /** The place a recommendation was shown at. */
    fun recordSort(scene: RecommendScene, sort: Int) =
        AnalyticsTracker.trackEvent("scene_recommend_sort", values(scene) + ("sort" to sort))

    /** A recommendation's detail page opened from a card. */
    fun trackDetailClick(scene: RecommendScene) = AnalyticsTracker.trackEvent("scene_recommend_detail_click", values(scene))

    fun trackItemClick(scene: RecommendScene) = AnalyticsTracker.trackEvent("scene_recommend_click", values(scene))

    /** A tap with its place in the list and the exposure's layout parameters. */
    fun trackItemClickWithParams(scene: RecommendScene, sort: Int, params: Map<String, String>?) =
        AnalyticsTracker.trackEvent("scene_recommend_click_params", values(scene) + ("sort" to sort) + (params ?: emptyMap()))

    /** A recommendation came into view. */
    fun reportExposure(scene: RecommendScene) = AnalyticsTracker.trackEvent("scene_recommend_exposure", values(scene))
}
