package com.calverex.smart.ipc.panel.api.playback.service;

/** The playback panel's micro service, as the app registers it (MicroServiceHelper finds it by this name). */
public abstract class AbsPlayBackPanelMicroService implements IPlayBackPanelMicroService {
}
