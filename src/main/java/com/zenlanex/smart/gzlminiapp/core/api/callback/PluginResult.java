package com.zenlanex.smart.gzlminiapp.core.api.callback;

/** A plug-in call's result: its code (0 for success) and its data or message. */
public class PluginResult {
    private final int code;
    private final Object data;

    public PluginResult(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
