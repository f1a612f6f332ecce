package unnamed

/** Asks the card home to reload its cards. */
class RefreshEvent
