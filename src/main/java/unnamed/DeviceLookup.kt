package unnamed

/** The firmware details page's name for the device lookup: DeviceRepository4 (getDevice). */
typealias DeviceLookup = DeviceRepository4
