package com.calverex.smart.scene.edit.plug.api.device.protocol

/** The device choice container that IPlugSceneDeviceApi.M hands out (no line calls a member of it). */
interface IDeviceChooseContainer
