/*
 * Web-view-manager plugin bound to a PluginClient through BaseUniPlugin, adding nothing beyond the
 * base class.
 */
package com.calverex.smart.plugin.tunidlwebviewmanager;

import unnamed.BaseUniPlugin;
import unnamed.PluginClient;

public class TUNIDLWebViewManager extends BaseUniPlugin implements ITUNIDLWebViewManagerSpec {
   public TUNIDLWebViewManager(PluginClient pluginClient) {
      super(pluginClient);
   }
}
