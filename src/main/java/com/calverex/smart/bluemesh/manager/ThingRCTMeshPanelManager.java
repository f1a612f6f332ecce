/*
 * React Native module that opens a mesh local-group screen for the device whose id came in on the
 * hosting activity's intent. The id is read from the "devId" extra and cached once found.
 * jumpToMeshLocalGroup checks that the SDK knows that device, then passes the id with the caller's
 * localId and vendorIds to the router in a bundle.
 */
package com.calverex.smart.bluemesh.manager;

import android.os.Bundle;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import unnamed.BridgeResultFactory;
import unnamed.Router;

public class ThingRCTMeshPanelManager
        extends ReactContextBaseJavaModule {

    private static final String TAG = "ThingRCTMeshPanelManager";
    private String mDeviceId;

    public ThingRCTMeshPanelManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // With no current activity at construction time, mDeviceId stays null here and is looked
        // up again on later calls.
        getDeviceID();
    }

    public String getDeviceID() {
        // The id is cached only once it is non-null, so while no activity is attached this returns
        // null and retries on the next call.
        if (mDeviceId == null && getCurrentActivity() != null) {
            mDeviceId = getCurrentActivity().getIntent().getStringExtra("devId");
        }
        return mDeviceId;
    }

    @Override
    public String getName() {
        // JavaScript finds this module under the TAG name.
        return TAG;
    }
    @ReactMethod
    public void jumpToMeshLocalGroup(ReadableMap params, Callback successCallback, Callback errorCallback) {
        // An unknown device fails through errorCallback and returns before any navigation.
        if (ThingHomeSdk.getDataInstance().getDeviceBean(getDeviceID()) == null) {
            errorCallback.invoke(BridgeResultFactory.error("devicebean is not exist"));
            return;
        }

        String localId = params.getString("localId");
        String vendorIds = params.getString("vendorIds");
        Bundle bundle = new Bundle();
        bundle.putString("devId", getDeviceID());
        bundle.putString("localId", localId);
        bundle.putString("vendorIds", vendorIds);
        Router.navigate(Router.builder(getCurrentActivity(), "meshLocalGroup").withBundle(bundle));
        successCallback.invoke();
    }
}
