package unnamed

import kotlinx.coroutines.flow.SharingStarted

/** How the scene view models share their flows: while collected, and 5 s beyond (a configuration change). */
fun defaultSharingStarted(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
