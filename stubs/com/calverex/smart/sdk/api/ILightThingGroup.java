// Stand-in for the IoT platform SDK class ILightThingGroup (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.sdk.api;

public interface ILightThingGroup {
}
