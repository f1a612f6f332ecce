package com.calverex.smart.ipc.panel.api.playback.bean;

/**
 * A day's playback query: whether it succeeded, whether the day is empty, whether any day is cached,
 * whether a piece was playing, the piece to play and, on failure, the error code.
 */
public class PlayBackDataQueryResult<T> {
    private final boolean success;
    private final boolean empty;
    private final boolean hasCache;
    private final boolean hasCurrent;
    private final T data;
    private final int errorCode;

    public PlayBackDataQueryResult(boolean success, boolean empty, boolean hasCache, boolean hasCurrent, T data) {
        this(success, empty, hasCache, hasCurrent, data, 0);
    }

    public PlayBackDataQueryResult(boolean success, boolean empty, boolean hasCache, boolean hasCurrent, T data, int errorCode) {
        this.success = success;
        this.empty = empty;
        this.hasCache = hasCache;
        this.hasCurrent = hasCurrent;
        this.data = data;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean isHasCache() {
        return hasCache;
    }

    public boolean isHasCurrent() {
        return hasCurrent;
    }

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
