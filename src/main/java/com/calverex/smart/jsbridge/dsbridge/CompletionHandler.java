package com.calverex.smart.jsbridge.dsbridge;

/** The answer channel of a web page's call to a native bridge method: {@code complete} hands the page its answer. */
public interface CompletionHandler<T> {
    void complete(T value);
}
