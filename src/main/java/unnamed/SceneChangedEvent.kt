package unnamed

/** Posted on the SDK's event bus when a scene of the home was changed or taken out (the scene lists reload). */
class SceneChangedEvent
