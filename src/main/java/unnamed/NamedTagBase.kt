package unnamed

/** The device list's page timing recorders are page count trackers under this name. */
typealias NamedTagBase = PageCountTracker
