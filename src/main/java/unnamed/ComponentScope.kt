package unnamed

/**
 * Which page a list of back-end components belongs to; the key is the name the list is kept
 * under.
 */
enum class ComponentScope(val key: String) {
    UI_HOME("ui_home")
}
