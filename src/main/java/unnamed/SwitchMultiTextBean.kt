package unnamed

/** The dark mode page's "follow the system" row, which the page builds as a SwitchItemBean2. */
typealias SwitchMultiTextBean = SwitchItemBean2
