/*
 * Immutable record of one failed scan, as passed to ThingActivatorScanCallback.onScanFailure: the
 * scan type, kept as a plain Object, an error code and an optional message.
 */
package com.calverex.smart.activator.core.kit.bean;

/** Why a scan of the activator kit failed: the scan type and the error. */
public class ThingActivatorScanFailureBean {
    private final Object type;
    private final String errorCode;
    private final String errorMsg;

    /**
     * This form leaves errorMsg null, so readers of getErrorMsg must allow for null.
     */
    public ThingActivatorScanFailureBean(Object type, String errorCode) {
        this(type, errorCode, null);
    }

    public ThingActivatorScanFailureBean(Object type, String errorCode, String errorMsg) {
        this.type = type;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public Object getType() {
        return type;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
