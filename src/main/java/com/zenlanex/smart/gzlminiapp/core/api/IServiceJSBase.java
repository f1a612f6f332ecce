package com.zenlanex.smart.gzlminiapp.core.api;

/** The logic layer's base calls: its service loaded, a service invoke, an IDE call. */
public interface IServiceJSBase {
    void invokeIDEA(String module, String method, String params);

    void onServiceLoaded();

    void serviceInvoke(String event, String params, Object callbackData);
}
