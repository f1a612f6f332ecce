package unnamed

import com.calverex.smart.scene.edit.plug.api.device.protocol.IDeviceChooseContainer

/** DeviceChooseApiImpl's container (no line calls a member of it). */
class DeviceChooseContainer : IDeviceChooseContainer
