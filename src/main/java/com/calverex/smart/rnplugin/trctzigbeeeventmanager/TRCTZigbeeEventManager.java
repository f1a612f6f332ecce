/*
 * Relays Zigbeeconfig-change notifications from the SDK event bus to React Native JavaScript. JS
 * calls subscribeZigbeeConfigData to register this module on the bus. Each
 * ZigbeeConfigDataChangeEvent then reaches onEvent, which emits "zigbeeConfigDataChange" to JS
 * through zigbeeConfigDataChange. The lifecycle listener added in initialize unregisters the
 * module when the host is destroyed.
 */
package com.calverex.smart.rnplugin.trctzigbeeeventmanager;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.smart.android.base.ThingSmartSdk;

import unnamed.ZigbeeConfigDataChangeEvent;

public class TRCTZigbeeEventManager extends ReactContextBaseJavaModule implements ITRCTZigbeeEventManagerSpec, LifecycleEventListener {
    public TRCTZigbeeEventManager(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    public String getName() {
        // JS looks the module up by this string, not by the class name.
        return "TYRCTZigbeeEventManager";
    }

    @Override // com.facebook.react.bridge.BaseJavaModule, com.facebook.react.bridge.NativeModule
    public void initialize() {
        if (getReactApplicationContext() != null) {
            // This registration is what lets onHostDestroy run and unregister the module from the
            // event bus.
            getReactApplicationContext().addLifecycleEventListener(this);
        }
    }

    // Event bus callback: forwards the change notification to JS without a payload.
    public void onEvent(ZigbeeConfigDataChangeEvent event) {
        zigbeeConfigDataChange(null);
    }

    @Override // com.facebook.react.bridge.LifecycleEventListener
    public void onHostDestroy() {
        unsubscribeZigbeeConfigData();
    }

    @Override // com.facebook.react.bridge.LifecycleEventListener
    public void onHostPause() {
    }

    @Override // com.facebook.react.bridge.LifecycleEventListener
    public void onHostResume() {
    }

    @ReactMethod
    public void subscribeZigbeeConfigData() {
        // Until this is called, onEvent receives nothing.
        ThingSmartSdk.getEventBus().register(this);
    }

    @ReactMethod
    public void unsubscribeZigbeeConfigData() {
        ThingSmartSdk.getEventBus().unregister(this);
    }

    public void zigbeeConfigDataChange(ReadableMap readableMap) {
        if (getReactApplicationContext() != null) {
            // The emit is skipped silently when there is no context, and onEvent always passes a
            // null map.
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("zigbeeConfigDataChange", readableMap);
        }
    }
}
