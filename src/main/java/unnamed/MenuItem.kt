package unnamed

/** One entry a mini app's script puts in its "more" menu: its text. */
class MenuItem(val title: String?)
