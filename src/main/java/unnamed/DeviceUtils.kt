package unnamed

/** The device's form (pad or phone): the same helper as DeviceTypeUtils. */
typealias DeviceUtils = DeviceTypeUtils
