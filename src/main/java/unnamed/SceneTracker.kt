package unnamed

/** The light scene run's event tracking (the scene, the step and its result), handed on to the app's EventTracker. */
object SceneTracker {
    @JvmStatic
    fun track(event: String, sceneId: Int?, step: Int, result: Int?) =
        EventTracker.trackEvent(event, mapOf("sceneId" to sceneId, "step" to step, "result" to result))
}
