package unnamed

/** A mini app's call of a kit API: the kit module, its method and the calling mini app. */
class RequestInfo(
    val moduleName: String?,
    val methodName: String?,
    val miniprogramId: String?
)
