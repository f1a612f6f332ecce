package com.zenlanex.smart.gzlminiapp.core.api;

/** How an interceptor of a mini app's API call ends: a() lets the call go on, b() ends it there. */
public interface InterceptorCallback {
    void a();

    void b();
}
