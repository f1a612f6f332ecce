package unnamed

/** The event that the light scenes changed and are to be synced again. */
class SceneRefreshModel
