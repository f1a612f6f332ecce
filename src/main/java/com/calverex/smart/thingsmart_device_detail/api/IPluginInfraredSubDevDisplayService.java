/*
 * Declares an abstract service contract for infrared sub-device display settings: callers register
 * or unregister a settings listener, ask whether display is enabled for an id and string, and
 * update it; subclasses supply all behavior.
 */
package com.calverex.smart.thingsmart_device_detail.api;

import com.calverex.smart.infraredsubdev_storage_api.OnInfraredSubDevDisplaySettingsListener;

import unnamed.BaseService;

public abstract class IPluginInfraredSubDevDisplayService extends BaseService {
  public abstract void registerDisplaySettingsListener(
      OnInfraredSubDevDisplaySettingsListener listenerImpl);

  public abstract void unregisterDisplaySettingsListener(
      OnInfraredSubDevDisplaySettingsListener listenerImpl);

  public abstract boolean isDisplayEnabled(Long id, String value);

  public abstract void updateDisplaySettings(Long id, String value);
}
