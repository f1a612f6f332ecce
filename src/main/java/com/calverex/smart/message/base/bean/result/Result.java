package com.calverex.smart.message.base.bean.result;

import androidx.lifecycle.MutableLiveData;

/**
 * Pairs a live value holding network state with a live value holding the payload.
 */
public class Result<T> {

    public MutableLiveData<NetworkState> networkState;
    public MutableLiveData<T> data;

    public Result(MutableLiveData<NetworkState> networkState, MutableLiveData<T> data) {
        this.networkState = networkState;
        this.data = data;
    }
}
