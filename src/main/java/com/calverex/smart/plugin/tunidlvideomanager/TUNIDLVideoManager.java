/*
 * Video-manager plugin bound to a PluginClient through BaseUniPlugin, adding nothing beyond the
 * base class.
 */
package com.calverex.smart.plugin.tunidlvideomanager;

import unnamed.BaseUniPlugin;
import unnamed.PluginClient;

public class TUNIDLVideoManager extends BaseUniPlugin implements ITUNIDLVideoManagerSpec {
   public TUNIDLVideoManager(PluginClient pluginClient) {
      super(pluginClient);
   }
}
