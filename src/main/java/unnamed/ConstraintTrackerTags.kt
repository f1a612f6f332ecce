/*
 * Holds one shared log tag for constraint tracking, built with a prefix.
 */
@file:JvmName("ConstraintTrackerTags")

package unnamed

val TAG: String = LogTags.tagWithPrefix("ConstraintTracker")
