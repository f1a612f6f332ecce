package unnamed

/** Device categories the favourite pages leave out: cameras, which the security home lists on their own. */
object DeviceCategoryChecker {
    private const val CAMERA = "sp"

    fun isExcluded(category: String?): Boolean = category == CAMERA
}
