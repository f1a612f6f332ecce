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
}

/** The RN scene module's own router (as [RNRouterService], for the scene RN bundle). */
abstract class SceneRNRouterService : BaseService() {
    /** Closes the RN scene pages waiting under this router key. */
    abstract fun closeSceneRouter(key: String)

    /** Drops the RN scene pages' callbacks registered under this router key. */
    abstract fun clearRouter(key: String)
}
