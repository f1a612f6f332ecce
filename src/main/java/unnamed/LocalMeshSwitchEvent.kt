package unnamed

/** Posted on the SDK's event bus when the user turns the local mesh control on or off in the settings. */
class LocalMeshSwitchEvent(val checked: Boolean)
