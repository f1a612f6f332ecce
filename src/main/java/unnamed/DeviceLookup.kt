package unnamed

/** The firmware details page's name for the device lookup: OtaDeviceRepository (getDevice). */
typealias DeviceLookup = OtaDeviceRepository
