/*
 * Dialog that follows its host's lifecycle when the Context passed in is a LifecycleOwner, and
 * tracks whether that host is resumed. Each ON_RESUME sets the flag and calls the refresh
 * listener, and ON_PAUSE clears the flag. The observer stays registered until unregisterLifecycle
 * is called.
 */
package com.calverex.smart.permission.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Support refresh monitoring for dialog box
 */
public class PermissionUIDialog extends Dialog implements LifecycleObserver {

    /**
     * Starts false and stays false when the host is not a LifecycleOwner, because the observer is
     * then never registered.
     */
    private boolean resumed = false;

    private Context context;

    public PermissionUIDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        resumed = true;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public boolean isResumed() {
        return resumed;
    }

    /**
     * Removes the observer added in the constructor. Until then the host lifecycle keeps a
     * reference to this dialog and keeps invoking the refresh listener on resume.
     */
    public void unregisterLifecycle() {
        if (context != null && context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
    }

    private onWindowFocusChangedListener refreshListener;

    public interface onWindowFocusChangedListener{

        void onRefresh();
    }

    public void setRefreshListener(onWindowFocusChangedListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
