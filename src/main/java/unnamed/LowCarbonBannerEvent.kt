package unnamed

/** Posted when the low-carbon card of the home banner comes into view. */
class LowCarbonBannerEvent
