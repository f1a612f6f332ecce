package unnamed

/** Device categories of the value-added camera services: a camera is category "sp". */
object CategoryChecker {
    @JvmStatic
    fun isCameraCategory(category: String?): Boolean = category == "sp"
}
