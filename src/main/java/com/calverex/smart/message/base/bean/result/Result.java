package com.calverex.smart.message.base.bean.result;

import unnamed.d19;

/**
 * Pairs a d19 holding network state with a d19 holding the payload.
 */
public class Result<T> {

    public d19<NetworkState> networkState;
    public d19<T>  t;

    public Result(d19<NetworkState> networkState, d19<T> t) {
        this.networkState = networkState;
        this.t = t;
    }
}
