package com.zenlanex.smart.gzlminiapp.core.api.callback;

/** A plug-in call's answer to the script: success or error, each with its result. */
public interface IChannelCallback {
    void onSuccess(PluginResult result);

    void onError(PluginResult result);

    /** A result by its code: 0 is success, anything else an error. */
    default void onResult(PluginResult result) {
        if (result.getCode() == 0) {
            onSuccess(result);
        } else {
            onError(result);
        }
    }
}
