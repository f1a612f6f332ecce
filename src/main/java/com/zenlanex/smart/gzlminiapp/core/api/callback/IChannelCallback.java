package com.zenlanex.smart.gzlminiapp.core.api.callback;

/** A plug-in call's answer to the script: success or error, each with its result. */
public interface IChannelCallback {
    void onSuccess(PluginResult result);

    void onError(PluginResult result);
}
