package com.calverex.smart.jsbridge.dsbridge;

/** The answer channel of a web page's call to a native bridge method: {@code a} hands the page its answer. */
public interface CompletionHandler<T> {
    void a(T value);
}
