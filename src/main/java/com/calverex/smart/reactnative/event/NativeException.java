package com.calverex.smart.reactnative.event;

/** A failure of the panel host, with its code. */
public class NativeException extends Exception {
    private String code;

    public NativeException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
