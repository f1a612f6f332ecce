package com.calverex.smart.ipc.panel.api;

/** A view that a plug-in gives the settings page for one setting type. */
public interface IThingCameraSettingItemViewDelegate {
}
