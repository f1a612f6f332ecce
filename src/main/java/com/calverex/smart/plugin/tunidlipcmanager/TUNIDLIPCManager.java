/*
 * IPC-manager plugin bound to a PluginClient through BaseUniPlugin. It receives callbacks when a
 * view is created and during message audio and video playback. Each callback carries its own model
 * bean from the bean package.
 */
package com.calverex.smart.plugin.tunidlipcmanager;

import com.calverex.smart.plugin.tunidlipcmanager.bean.MessageAudioInfoModel;
import com.calverex.smart.plugin.tunidlipcmanager.bean.MessageCreateViewModel;
import com.calverex.smart.plugin.tunidlipcmanager.bean.MessageVideoFinishModel;
import com.calverex.smart.plugin.tunidlipcmanager.bean.MessageVideoInfoModel;

import unnamed.BaseUniPlugin;
import unnamed.PluginClient;

public class TUNIDLIPCManager extends BaseUniPlugin implements ITUNIDLIPCManagerSpec {
   public TUNIDLIPCManager(PluginClient pluginClient) {
      super(pluginClient);
   }

   public void onCreateViewSuccess(MessageCreateViewModel model) {
   }

   public void onPlayMessageAudioInfo(MessageAudioInfoModel model) {
   }

   public void onPlayMessageVideoFinish(MessageVideoFinishModel model) {
   }

   public void onPlayMessageVideoInfo(MessageVideoInfoModel model) {
   }
}
