package unnamed

/** Whether the app runs in the China region (the region its cloud is chosen by, RegionManager's). */
object RegionChecker {
    @JvmStatic
    fun isInRegion(): Boolean = Region.CHINA == RegionManager.getRegion()
}
