package unnamed

import com.calverex.smart.device.list.api.data.IRoomDataProvider

/**
 * The device list's room data (its rooms and their hide tips). Set in the device list's config by
 * DeviceInitializeService; its members come with the list pages that ask for them (none in the
 * build yet).
 */
class MockRoomProvider : IRoomDataProvider
