package com.calverex.smart.sharedevice.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a listener when the soft keyboard of an activity opens or closes: the keyboard is taken as
 * open while it hides more than a quarter of the activity's window. One observer per activity.
 */
public final class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    private static final Map<Activity, KeyboardStateObserver> OBSERVERS = new HashMap<>();

    private final View root;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private OnKeyboardVisibilityListener listener;
    private boolean shown;

    private KeyboardStateObserver(Activity activity) {
        root = activity.findViewById(android.R.id.content);
        layoutListener = () -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int height = root.getRootView().getHeight();
            boolean open = height > 0 && height - frame.bottom > height / 4;
            if (open == shown) return;
            shown = open;
            if (listener == null) return;
            if (open) listener.onKeyboardShow(); else listener.onKeyboardHide();
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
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
            observer.root.getViewTreeObserver().removeOnGlobalLayoutListener(observer.layoutListener);
        }
    }

    public static void release(Activity activity) {
        detach(activity);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
