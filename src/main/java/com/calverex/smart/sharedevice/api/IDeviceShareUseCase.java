package com.calverex.smart.sharedevice.api;

/**
 * The device-sharing use case handed out by AbsDeviceShareUseCaseService.
 */
public interface IDeviceShareUseCase {
}
