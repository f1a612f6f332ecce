/*
 * Mutable holder for a title, an optional limit and an enabled flag.
 */
package unnamed

class SceneFormState : BaseEntity() {
    var title: String? = null
    var limit: Int? = null
    var enabled: Boolean = false
}
