// Stand-in for React Native's device event module: its emitter sends a named event to the panel's
// JavaScript listeners (here the calls are kept by the ReactContext, as no JavaScript runs).
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
