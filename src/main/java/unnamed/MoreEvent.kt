package unnamed

/** A tap in the container's "more" menu, handed to the mini app's script: its type (share, settings ...). */
class MoreEvent(val type: String, val data: String? = null)
