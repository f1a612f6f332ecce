/*
 * Holds the battery charge tracker's log tag, built by LogTags.tagWithPrefix.
 */
package unnamed

object BatteryChargeTag {
    val TAG: String = LogTags.tagWithPrefix("BatteryChrgTracker")
}
