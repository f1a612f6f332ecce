// Stand-in for the IoT platform SDK class UpgradeInfoCheckResult (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.sdk.device.bean;

public class UpgradeInfoCheckResult implements java.io.Serializable {
    /** Whether the firmware can upgrade now; else code tells why. */
    public boolean result;
    public String code;

    public UpgradeInfoCheckResult(boolean result, String code) {
        this.result = result;
        this.code = code;
    }

    public boolean isResult() { return result; }
    public String getCode() { return code; }
}
