package com.zenlanex.smart.gzlminiapp.core.api;

/** Hands a native API's result back to the script that called it (its callback data, "success"/"fail", the data). */
public interface IApiChannel {
    void sendApiResult(Object callbackData, String status, String data);
}
