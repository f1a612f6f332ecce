package unnamed

/** One scene of the scene management list: its id, name, colour (six hex digits) and whether it is picked. */
data class SceneManagementItem(val id: String, val name: String, val color: String?, val selected: Boolean)
