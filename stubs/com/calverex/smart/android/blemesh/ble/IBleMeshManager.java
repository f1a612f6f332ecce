// Stand-in for the IoT platform SDK class IBleMeshManager (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.android.blemesh.ble;

public interface IBleMeshManager {
}
