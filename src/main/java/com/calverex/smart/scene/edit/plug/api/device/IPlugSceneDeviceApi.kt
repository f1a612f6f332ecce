package com.calverex.smart.scene.edit.plug.api.device

import com.calverex.smart.scene.edit.plug.api.device.protocol.IDeviceChooseContainer
import unnamed.ContainerHolder

/** The scene editor plug-in's device API (written from DeviceChooseApiImpl; only that member): a new device choice container. */
interface IPlugSceneDeviceApi {
    fun M(): ContainerHolder<IDeviceChooseContainer>
}
