package unnamed

/** The AI services' devices: the home's cameras (no other category carries an AI service). */
object CategoryHelper {
    @JvmStatic
    fun isAi(category: String?): Boolean = CategoryChecker.isCameraCategory(category)
}
