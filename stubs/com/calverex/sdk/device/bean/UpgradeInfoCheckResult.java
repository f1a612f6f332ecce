// Stand-in for the IoT platform SDK class UpgradeInfoCheckResult (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.sdk.device.bean;

public class UpgradeInfoCheckResult implements java.io.Serializable {
}
