package unnamed

/** A value-added service call's state (McTypeViewModel's name for it): the first commit's LoadState. */
typealias Status = LoadState
