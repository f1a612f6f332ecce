package unnamed

/** The dark mode page's "follow the system" row, which the page builds as a SwitchMultiItemBean. */
typealias SwitchMultiTextBean = SwitchMultiItemBean
