package unnamed

/**
 * The device list's device API, shared by the data listeners and the list's config. No caller in
 * the tree asks it anything yet.
 */
class DeviceApiImpl
