/*
 * Bridges mini-app calls to the diff-layer service, which is looked up through ServiceManager.
 * nativeDisabled writes a disabled flag and a page id into the context extras, hands them to the
 * service and replies success itself. nativeInovke copies the call's fields into InvokeParams and
 * leaves the reply to the service. Both methods report UNDEFINED_SERVICE_ERROR on the error
 * callback when no service is registered. onNativeEvent sends native data back to the page as an
 * event.
 */
package com.calverex.smart.plugin.tunidifflayermanager;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenlanex.smart.gzlminiapp.core.api.difflayer.AbsMiniAppDiffLayerService;
import com.zenlanex.smart.gzlminiapp.core.api.difflayer.bean.InvokeParams;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.PluginResultCallbacks;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunidifflayermanager.bean.NativeDisabledParam;
import com.calverex.smart.plugin.tunidifflayermanager.bean.NativeParams;
import com.calverex.smart.plugin.tunidifflayermanager.bean.NativeUploadData;

import unnamed.BaseUniPlugin;
import unnamed.MiniAppLogger;
import unnamed.PluginClient;
import unnamed.ServiceManager;
import unnamed.UniEventDispatcher;

public class TUNIDiffLayerManager extends BaseUniPlugin implements ITUNIDiffLayerManagerSpec {
   private static final String TAG = "TUNIDiffLayerManager";

   public TUNIDiffLayerManager(PluginClient pluginClient) {
      super(pluginClient);
   }

   public void nativeDisabled(@NonNull NativeDisabledParam param, ITUNIChannelCallback<ThingPluginResult<String>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
      MiniAppLogger.debug("TUNIDiffLayerManager", "nativeDisabled was called , nativeDisabled == " + param.nativeDisabled);
      // The service is looked up by class name on every call, so a null result leads to the error
      // branch below.
      AbsMiniAppDiffLayerService service = (AbsMiniAppDiffLayerService)ServiceManager.getInstance().getService(AbsMiniAppDiffLayerService.class.getName());
      Bundle bundle = this.getUniContext().getExtras();
      bundle.putBoolean("disabled", param.nativeDisabled);
      // TextUtils.isEmpty is true for both null and "", so a missing page id is stored as an empty
      // string rather than null.
      bundle.putString("pageId", TextUtils.isEmpty(param.pageId)? "" : param.pageId);
      if (service != null) {
         service.setNativeDisabled(bundle);
         // Success carries no payload and is sent as soon as setNativeDisabled returns.
         PluginResultCallbacks.success(callback, null);
      } else {
         PluginResultCallbacks.fail(errorCallback, TUNIPluginError.UNDEFINED_SERVICE_ERROR, "Not Found Service : AbsMiniAppDiffLayerService");
      }

   }

   public void nativeInovke(@NonNull NativeParams params, ITUNIChannelCallback<ThingPluginResult<Object>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
      AbsMiniAppDiffLayerService service = (AbsMiniAppDiffLayerService)ServiceManager.getInstance().getService(AbsMiniAppDiffLayerService.class.getName());
      if (service != null) {
         InvokeParams invokeParams = new InvokeParams();
         invokeParams.apiName = params.apiName;
         invokeParams.pageId = params.pageId;
         invokeParams.id = params.id;
         invokeParams.type = params.type;
         invokeParams.params = params.params;
         // Both callbacks are passed through, so the service, not this plugin, completes the call.
         service.invokeNative(invokeParams, this.getUniContext().getExtras(), callback, errorCallback);
      } else {
         PluginResultCallbacks.fail(errorCallback, TUNIPluginError.UNDEFINED_SERVICE_ERROR, "Not Found Service : AbsMiniAppDiffLayerService");
      }

   }

   public void onNativeEvent(NativeUploadData data) {
      // The event name is the plugin name joined with the method name, and the payload is passed
      // on as given.
      UniEventDispatcher.dispatch(this.getUniContext(), "TUNIDiffLayerManager.onNativeEvent", data);
   }
}
