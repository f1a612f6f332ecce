package unnamed

/**
 * The device list's card styles. Set in the device list's config by DeviceInitializeService; its members come with the list
 * pages that ask for them (none in the build yet).
 */
class DeviceListStyleProvider
