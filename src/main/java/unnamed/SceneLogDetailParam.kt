/*
 * Carries the home, event id and type that identify one scene log detail.
 */
package unnamed

data class SceneLogDetailParam(
    val homeId: Long,
    val eventId: String,
    val type: Long
){
    override fun toString(): String {
        return "SceneLogDetailListParam(homeId=$homeId, eventId=$eventId, type=$type)"
    }
}
