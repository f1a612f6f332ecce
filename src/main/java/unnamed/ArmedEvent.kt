package unnamed

/** An arm event that ArmedModeActions' hub posts to the mode buttons (its kinds are ArmedHomeView's, out of the build). */
abstract class ArmedEvent
