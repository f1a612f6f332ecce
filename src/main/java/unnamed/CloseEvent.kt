package unnamed

/** Asks pages on the event bus to close: action "close_all", or a list of page keys. */
class CloseEvent(var action: String? = null, var any: List<String>? = null)
