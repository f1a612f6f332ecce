/*
 * Camera-manager plugin bound to a PluginClient through BaseUniPlugin, adding nothing beyond the
 * base class.
 */
package com.calverex.smart.plugin.tunidlcameramanager;

import unnamed.BaseUniPlugin;
import unnamed.PluginClient;

public class TUNIDLCameraManager extends BaseUniPlugin implements ITUNIDLCameraManagerSpec {
   public TUNIDLCameraManager(PluginClient pluginClient) {
      super(pluginClient);
   }
}
