package unnamed

/** Posted when the marketing push authorization changed, so its setting shows the new state. */
class MarketingPushRefreshEvent
