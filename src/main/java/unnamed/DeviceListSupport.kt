package unnamed

/** The device list's support object that DeviceListServiceBlock keeps in a lazy it never reads; no caller names a member. */
class DeviceListSupport
