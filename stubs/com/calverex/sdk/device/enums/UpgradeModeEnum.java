// Stand-in for the IoT platform SDK class UpgradeModeEnum (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.sdk.device.enums;

public enum UpgradeModeEnum {
    PID;
}
