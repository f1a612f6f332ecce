/*
 * Overlay that switches between a spinning loading indicator, a tappable error/retry panel and
 * being hidden, driven by the int constants passed to setState. init inflates the layout into this
 * view and starts it hidden. Tapping the error panel calls the registered OnRefreshListener.
 * Loading and error text are stored by their setters and copied into the layout only on the next
 * setState call, so they must be set first. setFlag(true) makes this view swallow every touch
 * aimed at its children.
 */
package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

public class ErrorLoadingView extends LinearLayout implements View.OnClickListener {
    public static final int LOADING = 0;
    public static final int STOP_LOADING = 1;
    public static final int NO_DATA = 2;
    public static final int NO_NETWORK = 3;
    public static final int GONE = 4;
    public static final int LOADING_DIALOG = 5;

    private View mView;
    private ImageView imageView;
    /**
     * Loaded once in init and reused: LOADING starts it on the icon, and every other state cancels
     * it.
     */
    Animation animation = null;
    private LinearLayout mLlLoading;
    private RelativeLayout mRlError;
    /**
     * Shown in tv_loading when LOADING is set; stays empty until setLoadingMsg is called.
     */
    private String mLoadingText = "";
    private String mErrorText = "";
    private boolean isFlag = false;

    public ErrorLoadingView(Context context) {
        super(context);
        init(context);
    }

    public ErrorLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ErrorLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_error_loading, this);
        imageView = (ImageView) mView.findViewById(R.id.iv_loading);
        mLlLoading = (LinearLayout) mView.findViewById(R.id.ll_loading);
        mRlError = (RelativeLayout) mView.findViewById(R.id.rl_error);
        animation = AnimationUtils.loadAnimation(context, R.anim.loading);
        // Only the error panel listens for clicks, so a refresh can be requested only while
        // NO_DATA or NO_NETWORK is shown.
        mRlError.setOnClickListener(this);
        setState(GONE);
    }

    private OnRefreshListener mListener;

    public void setRefrechListener(OnRefreshListener l) {
        this.mListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.refresh();
        }
    }

    public void setLoadingMsg(String text) {
        this.mLoadingText = text;
    }

    public void setErrorMsg(String text) {
        this.mErrorText = text;
    }

    /**
     * The view is made visible first, and each case then shows one panel or hides the whole view
     * again. NO_DATA and NO_NETWORK behave the same, showing mErrorText in tv_retry.
     * LOADING_DIALOG and any unknown value fall to the default branch and hide the view, as
     * STOP_LOADING does.
     */
    public void setState(int state) {
        setVisibility(VISIBLE);
        try {
            switch (state) {
                case LOADING:
                    mRlError.setVisibility(View.GONE);
                    mLlLoading.setVisibility(VISIBLE);
                    imageView.startAnimation(animation);
                    ((TextView) (findViewById(R.id.tv_loading))).setText(mLoadingText);
                    break;
                case STOP_LOADING:
                    animation.cancel();
                    setVisibility(View.GONE);
                    break;
                case NO_DATA:
                    animation.cancel();
                    mRlError.setVisibility(VISIBLE);
                    mLlLoading.setVisibility(View.GONE);
                    ((TextView) (findViewById(R.id.tv_retry))).setText(mErrorText);
                    break;
                case NO_NETWORK:
                    animation.cancel();
                    mRlError.setVisibility(VISIBLE);
                    mLlLoading.setVisibility(View.GONE);
                    ((TextView) (findViewById(R.id.tv_retry))).setText(mErrorText);
                    break;
                default:
                    //GONE
                    animation.cancel();
                    setVisibility(View.GONE);
                    break;
            }
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE for the error icon inside the error
     * panel.
     */
    public void setErrorImageVisibility(int visibility) {
        findViewById(R.id.iv_error).setVisibility(visibility);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every touch to this view's own onTouchEvent, so the children,
        // including the retry panel, receive none.
        if (isFlag) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }

    public interface OnRefreshListener {
        void refresh();
    }
}
