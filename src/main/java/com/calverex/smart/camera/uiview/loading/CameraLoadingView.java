/*
 * Builds its spinner, message and retry button in code and shows one of three states chosen by
 * setState. The loading and error texts are stored apart from the shown text, so setLoadingMsg and
 * setErrorMsg only redraw the message when their state is the current one, and setState picks the
 * stored text. Pressing retry, once a refresh listener is set, goes back to loading before calling
 * it.
 */
package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state shown over the camera's video: 0 loading (a spinner and a message), 1 nothing (the
 * video plays), 2 an error (its message and a retry button that calls the refresh listener).
 */
public class CameraLoadingView extends LinearLayout {
    public interface OnRefreshListener {
        void refresh();
    }

    private final ProgressBar progress;
    private final TextView message;
    private final TextView retry;
    private OnRefreshListener refreshListener;
    private String loadingMsg = "";
    private String errorMsg = "";
    /**
     * 0, 1 or 2. Any other value is drawn like 2, since setState only tests for 0 and 1.
     */
    private int state = 0;
    private boolean isFlag;

    public CameraLoadingView(Context context) {
        this(context, null);
    }

    public CameraLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        retry = new TextView(context);
        retry.setTextColor(Color.WHITE);
        retry.setText(android.R.string.ok);
        retry.setPadding(24, 12, 24, 12);
        retry.setBackgroundColor(0xFF1E88E5);
        // With no listener set, a click does nothing and the view stays in its error state.
        retry.setOnClickListener(v -> {
            if (refreshListener != null) {
                setState(0);
                refreshListener.refresh();
            }
        });
        addView(progress);
        addView(message);
        addView(retry);
        // Starts in loading, which also hides retry.
        setState(0);
    }

    public void setRefrechListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setLoadingMsg(String msg) {
        loadingMsg = msg == null ? "" : msg;
        if (state == 0) {
            message.setText(loadingMsg);
        }
    }

    public void setErrorMsg(String msg) {
        errorMsg = msg == null ? "" : msg;
        if (state == 2) {
            message.setText(errorMsg);
        }
    }

    /** While set (over the full-screen video), every touch is taken by this view, not by its retry button. */
    public void setFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isFlag || super.onInterceptTouchEvent(ev);
    }

    public void setErrorTextBtnVisibility(int visibility) {
        retry.setVisibility(visibility);
    }

    public void setState(int state) {
        this.state = state;
        if (state == 1) {
            // State 1 hides the whole layout and leaves its children as they were, so going back
            // to 0 or 2 sets each of them again below.
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        progress.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        message.setText(state == 0 ? loadingMsg : errorMsg);
        if (state == 0) {
            retry.setVisibility(View.GONE);
        } else if (refreshListener != null) {
            retry.setVisibility(View.VISIBLE);
        }
    }
}
