package unnamed

/** Posted on the SDK's event bus when the user starts removing a device. */
class DeviceRemovedEvent
