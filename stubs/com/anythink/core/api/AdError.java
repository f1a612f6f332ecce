// Stand-in for the AnyThink ad SDK (not to be had here): the error a load ends with. The stand-in
// only ever reports "no fill", as the real SDK does when no ad network has an ad.
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ],desc[ " + desc + " ]";
    }

    /** The SDK names it so: it gives the error as text, it prints nothing. */
    public String printStackTrace() {
        return getFullErrorInfo();
    }
}
