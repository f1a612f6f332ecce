// Stand-in for the IoT platform SDK class IThingIPCCloud (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.android.camera.sdk.api;

public interface IThingIPCCloud {
    default boolean isSupportCloudStorage(String p0) { return false; }
}
