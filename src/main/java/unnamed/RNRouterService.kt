package unnamed

/**
 * The React Native scene pages' router (the RN host program's): it hands a native page's result to
 * the RN page that opened it, under a router key. The RN scene editor is not in this app, so no
 * implementation is registered and the native pages find none.
 */
abstract class RNRouterService : BaseService() {
    /** Closes the RN pages waiting under this router key. */
    abstract fun closeRouter(key: String)

    /** Drops the RN pages' callbacks registered under this router key. */
    abstract fun clearRouter(key: String)

    /** Hands a native page's result (JSON) to the RN page waiting under this router key. */
    abstract fun onResult(key: String, data: String)

    /** Tells the RN page waiting under this router key that the native page was cancelled. */
    abstract fun onCancel(key: String)

    /** Hands data (JSON) a native page made to the RN page waiting under this router key. */
    abstract fun postRouterData(key: String, data: String)
}

/** The RN scene module's own router (as [RNRouterService], for the scene RN bundle). */
abstract class SceneRNRouterService : BaseService() {
    /** Closes the RN scene pages waiting under this router key. */
    abstract fun closeSceneRouter(key: String)

    /** Drops the RN scene pages' callbacks registered under this router key. */
    abstract fun clearRouter(key: String)

    /** Hands a native page's result (JSON) to the RN scene page waiting under this router key. */
    abstract fun onResult(key: String, data: String)

    /** Tells the RN scene page waiting under this router key that the native page was cancelled. */
    abstract fun onCancel(key: String)

    /** Hands data (JSON) a native page made to the RN scene page waiting under this router key. */
    abstract fun postSceneRouterData(key: String, data: String)
}
