/*
 * Throttles view clicks so a callback runs at most once per 1000 ms window. bindClick wraps the
 * view's click listener in an RxJava Observable built from ClickEmitter, which pushes each clicked
 * view into the stream; throttleFirst passes the first click of each window and drops the rest
 * before rxOnClick runs. debounceClick gates a plain callback without Rx, comparing the wall clock
 * with one static timestamp shared by every caller.
 */
package com.calverex.smart.camera.utils;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;


public final class RXClickUtils {
    /**
     * Wall-clock ms of the last click debounceClick let through; starting at 0 lets the first call
     * pass.
     */
    private static long lastClickTime = 0;

    /**
     * Runs once per subscription, so each bindClick call installs a fresh listener on the view.
     */
    private static class ClickEmitter implements ObservableOnSubscribe<View> {
        private RXClickUtils.IRxCallback callback;

        private View view;

        public ClickEmitter(View view, RXClickUtils.IRxCallback callback1) {
            this.view = view;
            this.callback = callback1;
        }

        @Override
        public void subscribe(final ObservableEmitter<View> paramObservableEmitter) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                public void onClick(View param1View) {
                    // Clicks after the subscription is disposed are dropped, and nothing is
                    // emitted while the callback is null.
                    if (!paramObservableEmitter.isDisposed() && RXClickUtils.ClickEmitter.this.callback != null) {
                        paramObservableEmitter.onNext(param1View);
                    }
                }
            };
            // setOnClickListener replaces any listener already on the view, so only the latest
            // binding receives clicks.
            this.view.setOnClickListener(onClickListener);

        }
    }

    public interface IRxCallback {
        void rxOnClick(View param1View);
    }

    public interface IViewClick {
        void onClick();
    }

    private static <T> void checkNotNull(T paramT) {
        if (paramT != null)
            return;
        throw new NullPointerException("generic value here is null");
    }

    public static Disposable bindClick(@NonNull View paramView, final RXClickUtils.IRxCallback paramIRxCallback) {
        checkNotNull(paramView);
        // Example: taps at 0, 400 and 1100 ms reach rxOnClick at 0 and 1100; the 400 ms tap falls
        // in the first window.
        return Observable.create(new ClickEmitter(paramView, paramIRxCallback))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View clickedView) {
                        paramIRxCallback.rxOnClick(clickedView);
                    }
                });
    }

    /** The view's clicks go to the callback (as bindClick); a null callback takes the view's listener away. */
    public static void setOnRxClickListener(View view, RXClickUtils.IRxCallback callback) {
        if (callback == null) {
            view.setOnClickListener(null);
        } else {
            bindClick(view, callback);
        }
    }

    public static void debounceClick(IViewClick paramIViewClick) {
        long l = System.currentTimeMillis();
        // Rejected calls leave the timestamp unchanged. Example: last accepted at 5000, a call at
        // 5800 is ignored, 6000 is still ignored (not over 1000), 6001 runs.
        if (l - lastClickTime > 1000L) {
            paramIViewClick.onClick();
            lastClickTime = l;
        }
    }
}
