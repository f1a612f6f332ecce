/*
 * Full-size overlay that stacks three child layouts (a wake-up button, a loading indicator and an
 * error message with a retry link) and shows at most one of them. init inflates all three in that
 * order over a loading background. The isBindVideoLoading flag, or edit mode, picks a loading
 * layout that holds a ProgressBar. setState hides all three, then shows the one named by its
 * constant with the message, or hides the whole view for STOP_LOADING. setErrorState is a direct
 * route to the error panel with custom retry text. Callers attach click listeners through
 * getChildView, and stopLoading clears them.
 */
package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

public class LoadingImageView extends RelativeLayout {
    public static final int WAKE_UP = 0;
    public static final int LOADING = 1;
    public static final int STOP_LOADING = 2;
    public static final int ERROR = 3;
    public static final int ERROR_NO_RETRY = 4;
    private View mWakeButtonLayout;
    private TextView mWakeUpBtn;
    private View mLoadingLayout;
    private TextView mRetryBtn;
    private View mErrorLayout;
    private TextView mErrorTxt;
    private TextView loadTxt;
    private ProgressBar loadPb;

    public LoadingImageView(Context context) {
        super(context);
        init(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * isBindVideoLoading selects the progress-bar loading layout. Only that layout sets loadPb,
     * which setViewSize sizes when it is set.
     */
    public LoadingImageView(Context context, boolean isBindVideoLoading) {
        super(context);

        init(context, isBindVideoLoading);
    }

    private void init(Context context) {
        init(context, false);
    }

    /**
     * Leaves the retry button's visibility as the last call set it; only ERROR_NO_RETRY and
     * setErrorState change it.
     */
    private void showError(String loadingTxt) {
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorTxt.setText(loadingTxt);
        setVisibility(VISIBLE);
    }

    /**
     * Removes the retry listener as well as hiding the button. A later setErrorState with
     * non-empty retry text shows the button again, but its listener must then be set again through
     * getChildView.
     */
    private void showErrorNoRetry(String loadingTxt) {
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorTxt.setText(loadingTxt);
        setVisibility(VISIBLE);
        mRetryBtn.setOnClickListener(null);
        mRetryBtn.setVisibility(View.GONE);
    }

    private void showLoading(String loadingTxt) {
        mLoadingLayout.setVisibility(View.VISIBLE);
        // loadTxt is null when the chosen loading layout has no tv_loading, and the text is
        // skipped in that case.
        if (loadTxt != null) {
            loadTxt.setText(loadingTxt);
        }
        setVisibility(VISIBLE);
    }

    private void showWakeUp(String wakeTxt) {
        mWakeButtonLayout.setVisibility(View.VISIBLE);
        mWakeUpBtn = (TextView) mWakeButtonLayout.findViewById(R.id.tv_wake_up);
        mWakeUpBtn.setText(wakeTxt);
        setVisibility(VISIBLE);
    }

    /**
     * The text argument is ignored. Besides hiding all panels, this drops the wake-up and retry
     * click listeners, so callers must fetch the buttons through getChildView and set the
     * listeners again after the next show.
     */
    private void stopLoading(String loadingTxt) {
        mWakeButtonLayout.setVisibility(View.GONE);
        mWakeUpBtn.setOnClickListener(null);
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mRetryBtn.setOnClickListener(null);
        setVisibility(GONE);
    }

    /**
     * Only the wake-up and retry buttons are exposed, keyed by their layout ids; any other id
     * returns null.
     */
    public View getChildView(int id) {
        if (R.id.tv_wake_up == id) {
            return mWakeUpBtn;
        } else if (R.id.tv_retry == id) {
            return mRetryBtn;
        } else {
            return null;
        }
    }

    /**
     * Unlike setState, this leaves the retry listener in place. An empty or null retry text hides
     * the button: for example, setErrorState("Offline", "") shows only the message "Offline".
     */
    public void setErrorState(String errorText, String retryText) {
        mWakeButtonLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(GONE);

        mErrorLayout.setVisibility(VISIBLE);
        mErrorTxt.setText(errorText);

        mRetryBtn.setVisibility(VISIBLE);
        mRetryBtn.setText(retryText);

        if (TextUtils.isEmpty(retryText)) {
            mRetryBtn.setVisibility(GONE);
        }

        this.setVisibility(View.VISIBLE);
    }

    /**
     * An unknown state leaves all three panels hidden but does not change this view's own
     * visibility.
     */
    public void setState(int state, String message) {
        mWakeButtonLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);

        switch (state) {
            case WAKE_UP:
                showWakeUp(message);
                break;
            case LOADING:
                showLoading(message);
                break;
            case STOP_LOADING:
                stopLoading(message);
                break;
            case ERROR:
                showError(message);
                break;
            case ERROR_NO_RETRY:
                showErrorNoRetry(message);
                break;
        }
    }

    /**
     * Values are raw pixels for the progress bar and sp for text, with no dp conversion. The
     * mapping is: 9 gives text 10 and a 64×64 progress bar, 16 gives text 8 and 48×48, and any
     * other value gives text 13 and 96×96. The starting 24×24 is always overwritten. The size is
     * applied only when the progress layout was chosen.
     */
    public void setViewSize(int imgSize) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(24, 24);

        int textSize;
        if (imgSize == 9) {
            textSize = 10;
            layoutParams.width = 64;
            layoutParams.height = 64;
        } else if (imgSize == 16) {
            textSize = 8;
            layoutParams.width = 48;
            layoutParams.height = 48;
        } else {
            textSize = 13;
            layoutParams.width = 96;
            layoutParams.height = 96;
        }
        mWakeUpBtn.setTextSize(textSize);
        mRetryBtn.setTextSize(textSize);
        mErrorTxt.setTextSize(textSize);
        loadTxt.setTextSize(textSize);
        if (loadPb != null) {
            loadPb.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each layout is inflated with a null parent and given the same MATCH_PARENT params before
     * addView, so all three fill this view and overlap. Child order is wake-up, loading, error.
     */
    private void init(Context context, boolean isBindVideoLoading) {
        this.setBackgroundResource(R.color.loading_background);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);


        mWakeButtonLayout = inflater.inflate(R.layout.layout_wake_up, null);
        mWakeUpBtn = (TextView) mWakeButtonLayout.findViewById(R.id.tv_wake_up);
        mWakeButtonLayout.setLayoutParams(layout);
        addView(mWakeButtonLayout);


        // In the layout editor the progress layout is always used, whatever the flag says.
        if (isBindVideoLoading | isInEditMode()) {
            mLoadingLayout = inflater.inflate(R.layout.layout_loading_progress, null);
            loadPb = (ProgressBar) mLoadingLayout.findViewById(R.id.pb_loading);
        } else {
            mLoadingLayout = inflater.inflate(R.layout.layout_loading, null);
        }
        loadTxt = (TextView) mLoadingLayout.findViewById(R.id.tv_loading);

        mLoadingLayout.setLayoutParams(layout);
        addView(mLoadingLayout);

        mErrorLayout = inflater.inflate(R.layout.layout_loading_error, null);
        mErrorTxt = (TextView) mErrorLayout.findViewById(R.id.tv_error);
        mRetryBtn = (TextView) mErrorLayout.findViewById(R.id.tv_retry);
        // setFlags keeps the paint's existing flags and adds underline.
        mRetryBtn.getPaint().setFlags(mRetryBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mErrorLayout.setLayoutParams(layout);
        addView(mErrorLayout);

    }
}
