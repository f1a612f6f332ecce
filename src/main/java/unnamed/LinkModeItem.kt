package unnamed

/** One way of pairing the guide offers: its title, its description and its link mode (ConnectionMode's type). */
data class LinkModeItem(val title: String, val desc: String, val linkMode: Int)
