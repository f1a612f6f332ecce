package unnamed

/** The event that the light scene pages' device model changed (the album pages listen for it). */
class DeviceModelEvent
