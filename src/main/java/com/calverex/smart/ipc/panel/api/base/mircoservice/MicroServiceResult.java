package com.calverex.smart.ipc.panel.api.base.mircoservice;

/** What a panel's micro service hands out (e.g. a page's presenter). */
public class MicroServiceResult<T> {
    private final T result;

    public MicroServiceResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
