package unnamed

/** What a mini-program widget card shows: its name. */
data class MiniWidgetCardView(val name: String? = null)
