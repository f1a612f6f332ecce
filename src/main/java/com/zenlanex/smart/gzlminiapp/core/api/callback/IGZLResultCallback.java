package com.zenlanex.smart.gzlminiapp.core.api.callback;

/** One result, handed back when it is known. */
public interface IGZLResultCallback<T> {
    void onResult(T result);
}
