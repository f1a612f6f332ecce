package unnamed

/** Posted on the SDK's event bus when a user's red dot for a product's recommendation opens or closes. */
class PanelEvent(val userId: String, val productId: String?, val show: Boolean)
