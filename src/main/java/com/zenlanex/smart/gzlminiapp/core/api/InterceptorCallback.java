package com.zenlanex.smart.gzlminiapp.core.api;

/** How an interceptor of a mini app's API call ends: onContinue() lets the call go on, onInterrupt() ends it there. */
public interface InterceptorCallback {
    void onContinue();

    void onInterrupt();
}
