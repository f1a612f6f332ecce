/*
 * A text view that counts elapsed seconds upward and shows them as mm:ss, switching to hh:mm:ss
 * once an hour is reached. start() first stops any running timer, which also zeroes the count. It
 * then subscribes to a one-second RxJava interval on a background scheduler whose ticks are
 * handled on the main thread, where the text is set. stop() and reset() dispose the subscription
 * and show "00:00".
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import unnamed.SchedulerProvider;
import unnamed.BackgroundSchedulerProvider;

public class ThingChronometer extends AppCompatTextView {
    /**
     * Subscription of the running interval; stop disposes it so that only one timer updates the
     * text.
     */
    private Disposable mDisposable;

    /**
     * Seconds counted since the last start; only the tick handler increments it.
     */
    private int mCurrentSecond = 0;

    private String minutes;
    private String hours;
    private String seconds;

    public ThingChronometer(Context context) {
        super(context);
    }

    public ThingChronometer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        mCurrentSecond = 0;
        setText("00:00");
        stop();
    }

    public void start() {
        // Disposing first keeps two intervals from both incrementing the count; stop also zeroes
        // it, so each start counts from 0.
        stop();
        mDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(BackgroundSchedulerProvider.background())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // Splits the total into fields; for example, 3725 seconds gives hour 1,
                        // minute 2, second 5.
                        mCurrentSecond++;
                        int hour = mCurrentSecond / 3600;
                        int minute = mCurrentSecond % 3600 / 60;
                        int second = mCurrentSecond % 60;
                        if (second < 10) {
                            seconds = "0" + second;
                        } else {
                            seconds = String.valueOf(second);
                        }
                        if (minute < 10) {
                            minutes = "0" + minute;
                        } else {
                            minutes = String.valueOf(minute);
                        }
                        if (hour < 10) {
                            hours = "0" + hour;
                        } else {
                            hours = String.valueOf(hour);
                        }
                        // Under an hour only minutes and seconds show, so 75 seconds gives
                        // "01:15", while 3725 gives "01:02:05".
                        if (hour == 0) {
                            setText(String.format("%s:%s", minutes, seconds));
                        } else {
                            setText(String.format("%s:%s:%s", hours, minutes, seconds));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are ignored.
                    }
                });
    }

    public void stop() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Stopping discards the count, so a later start does not resume from it.
        mCurrentSecond = 0;
        setText("00:00");
    }
}
