// Stand-in for the IoT platform SDK's ThingLiveData: one event channel of the live event bus, a
// LiveData that send() delivers on the main thread. As the SDK's bus, an observer hears only the
// events sent after it was added (not the channel's last one), and may be added from any thread
// (off the main thread it is added there).
package com.calverex.android.eventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThingLiveData<T> extends MutableLiveData<T> {

    /** How many events were set on the channel. */
    private int sent;

    /** Each added observer's wrapper, which skips the events set before it was added. */
    private final Map<Observer<? super T>, Observer<T>> wrappers = new ConcurrentHashMap<>();

    public void send(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value);
        else postValue(value);
    }

    @Override
    public void setValue(T value) {
        sent++;
        super.setValue(value);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        int from = sent;
        Observer<T> wrapper = value -> {
            if (sent > from) observer.onChanged(value);
        };
        wrappers.put(observer, wrapper);
        return wrapper;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.observeForever(wrap(observer));
        else new Handler(Looper.getMainLooper()).post(() -> super.observeForever(wrap(observer)));
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper == null) wrappers.values().remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }
}
