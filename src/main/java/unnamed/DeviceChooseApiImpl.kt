/*
 * Implements the scene device API; each M() call wraps a new DeviceChooseContainer in a
 * ContainerHolder.
 */
package unnamed

import com.calverex.smart.scene.edit.plug.api.device.IPlugSceneDeviceApi
import com.calverex.smart.scene.edit.plug.api.device.protocol.IDeviceChooseContainer

class DeviceChooseApiImpl : IPlugSceneDeviceApi {
    override fun M(): ContainerHolder<IDeviceChooseContainer> {
        return ContainerHolder(DeviceChooseContainer())
    }
}
