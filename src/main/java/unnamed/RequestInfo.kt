package unnamed

/**
 * A mini app's call of a kit API: the kit module, its method and the calling mini app, with the
 * client the call came through and its parameters (a JSON object).
 */
class RequestInfo(
    val moduleName: String?,
    val methodName: String?,
    val miniprogramId: String?,
    val pluginClient: PluginClient? = null,
    val params: String? = null
)
