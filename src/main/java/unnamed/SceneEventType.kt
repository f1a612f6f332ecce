/*
 * Maps scene add, delete and update events to their action strings. Update maps to "edit".
 */
package unnamed

enum class SceneEventType(val action: String) {
    SCENE_EVENT_TYPE_ADD("add"), SCENE_EVENT_TYPE_DELETE("delete"), SCENE_EVENT_TYPE_UPDATE(
        "edit",
    )
}
