package com.calverex.smart.panel.usecase.panelmore.data.bean;

/** A panel-more repository answer (OfflineStatusRepository's): whether the cloud took the call, and its result. */
public class Response<T> {
    private final boolean success;
    private final T result;

    public Response(boolean success, T result) {
        this.success = success;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }
}
