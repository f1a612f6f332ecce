// Stand-in for the IoT platform SDK class BLEUpgradeBean (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.android.blemesh.bean;

public class BLEUpgradeBean implements java.io.Serializable {
}
