/*
 * Keeps one observer per activity in a static map: getInstance creates one for a new activity,
 * which registers a KeyboardVisibilityUtils whose show and hide callbacks reach whatever listener
 * setListener last stored. Callers need to call detach or release when the activity goes away,
 * because the map keeps the activity and its observer until removed, and the utils stay registered
 * until unregisterListeners runs. hideSoftInput is a separate helper that closes the keyboard for
 * the focused view.
 */
package com.calverex.smart.sharedevice.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calverex.smart.space.container.utils.KeyboardVisibilityUtils;

import java.util.HashMap;
import java.util.Map;

/** One KeyboardVisibilityUtils per activity, passing its keyboard show and hide events to the share pages' listener. */
public final class KeyboardStateObserver implements KeyboardVisibilityUtils.KeyboardVisibilityListener {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    /**
     * Read and written only inside the synchronized static methods getInstance and detach.
     */
    private static final Map<Activity, KeyboardStateObserver> OBSERVERS = new HashMap<>();

    private final KeyboardVisibilityUtils utils;
    private OnKeyboardVisibilityListener listener;

    private KeyboardStateObserver(Activity activity) {
        utils = new KeyboardVisibilityUtils(activity, this);
    }

    @Override
    public void onKeyboardShown() {
        // With no listener set, or after detach has cleared it, the event is dropped.
        if (listener != null) listener.onKeyboardShow();
    }

    @Override
    public void onKeyboardHidden() {
        if (listener != null) listener.onKeyboardHide();
    }

    public static synchronized KeyboardStateObserver getInstance(Activity activity) {
        KeyboardStateObserver observer = OBSERVERS.get(activity);
        if (observer == null) {
            observer = new KeyboardStateObserver(activity);
            OBSERVERS.put(activity, observer);
        }
        return observer;
    }

    public void setListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    /** Stops observing the activity and forgets its listener. */
    public static synchronized void detach(Activity activity) {
        KeyboardStateObserver observer = OBSERVERS.remove(activity);
        if (observer != null) {
            observer.listener = null;
            observer.utils.unregisterListeners();
        }
    }

    /**
     * Same as detach.
     */
    public static void release(Activity activity) {
        detach(activity);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, since the window token is taken from the focused
        // view.
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
