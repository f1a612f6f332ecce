package com.calverex.smart.ipc.panel.api.cloud.service;

/** The cloud storage page's micro service, as the app registers it (MicroServiceHelper finds it by this name). */
public abstract class AbsCloudPaneMicroService implements ICloudPaneMicroService {
}
