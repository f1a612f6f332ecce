/*
 * Map-manager plugin bound to a PluginClient through BaseUniPlugin, adding nothing beyond the base
 * class.
 */
package com.calverex.smart.plugin.tunidlmapmanager;

import unnamed.BaseUniPlugin;
import unnamed.PluginClient;

public class TUNIDLMapManager extends BaseUniPlugin implements ITUNIDLMapManagerSpec {
   public TUNIDLMapManager(PluginClient pluginClient) {
      super(pluginClient);
   }
}
