package unnamed

/** View settings that a host shares with its child components. */
open class ViewConfig
