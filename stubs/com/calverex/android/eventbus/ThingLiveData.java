// Stand-in for the IoT platform SDK's ThingLiveData: one event channel of the live event bus, a
// LiveData that send() delivers on the main thread.
package com.calverex.android.eventbus;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class ThingLiveData<T> extends MutableLiveData<T> {

    public void send(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value);
        else postValue(value);
    }
}
