package unnamed

/** RecommendationUseCase's input: the home and the recommendation skill's and configuration's names. */
data class RecommendParams(val homeId: Long, val skillName: String, val configName: String)
