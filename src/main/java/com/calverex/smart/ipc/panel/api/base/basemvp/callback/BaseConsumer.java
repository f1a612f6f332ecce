package com.calverex.smart.ipc.panel.api.base.basemvp.callback;

/** Takes a value handed on by a page or presenter. */
public interface BaseConsumer<T> {
    void accept(T t);
}
