package unnamed

/**
 * The name of this container's own kit, in the two forms the developer IDE lists kits by ("<name>Kit",
 * "<id>-kit"): no line gives it, so it is the container's package name (ours).
 */
object KitNameHolder {
    @JvmStatic
    fun getKitName(): String = "GZLMiniApp"

    @JvmStatic
    fun getKitId(): String = "gzlminiapp"
}
