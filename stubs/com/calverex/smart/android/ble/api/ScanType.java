// Stand-in for the IoT platform SDK class ScanType (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.android.ble.api;

public enum ScanType {
    MESH, NORMAL, SIG_MESH, SINGLE, SINGLE_QR, THING_BEACON;
}
