package com.zenlanex.smart.gzlminiapp.core.api.callback;

/** The outcome of a mini app container call: its result, or its error (a message or an error's JSON). */
public interface IGZLResultCallback2<T> {
    void onSuccess(T result);

    void onError(T error);
}
