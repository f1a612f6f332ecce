// Stand-in for the IoT platform SDK class DPEventSrcEnum (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.sdk.enums;

public enum DPEventSrcEnum {
    DP_EVENT_SRC_HOME;
}
