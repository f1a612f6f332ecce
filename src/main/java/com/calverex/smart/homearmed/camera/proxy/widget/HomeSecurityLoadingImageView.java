/*
 * Shows one of three stacked status panels over a camera tile: a loading message, a progress
 * message with an optional spinner, or an error message with an underlined action label. All three
 * are inflated once in the constructor and added as full-size children, so later calls only toggle
 * visibility and set text. Callers drive it through showState with a numeric code, or through
 * showErrorWithAction. Each of these first hides every panel and then shows one of them together
 * with the overlay itself, except code 2, which hides everything. setViewSize rescales all texts
 * and the spinner together from one size code.
 */
package com.calverex.smart.homearmed.camera.proxy.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.security.camera.R;

public class HomeSecurityLoadingImageView extends RelativeLayout {

    /**
     * Looked up only when the view is built with showProgress true and stays null otherwise, which
     * is why setViewSize checks it before use.
     */
    private ProgressBar progressBar;
    private TextView errorText;
    private TextView loadingText;
    private TextView progressText;
    private TextView actionText;
    private View errorView;
    private View progressView;
    private View loadingView;

    public HomeSecurityLoadingImageView(Context context, boolean showProgress) {
        super(context);
        initViews(context, showProgress);
    }

    private void initViews(Context context, boolean showProgress) {
        setBackgroundResource(R.color.k);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One MATCH_PARENT params object is shared by all three panels so each fills the overlay.
        // Children are added as loading, progress, error, so the error panel draws on top if
        // several are visible.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Inflated with no parent, so the layout params are set by hand before addView.
        loadingView = inflater.inflate(R.layout.j, null);
        loadingText = loadingView.findViewById(R.id.P);
        loadingView.setLayoutParams(layoutParams);
        addView(loadingView);

        // Both branches inflate the same progress layout; they differ only in whether the spinner
        // is looked up.
        if (showProgress) {
            progressView = inflater.inflate(R.layout.i, null);
            progressBar = progressView.findViewById(R.id.z);
        } else {
            progressView = inflater.inflate(R.layout.i, null);
        }
        progressText = progressView.findViewById(R.id.K);
        progressView.setLayoutParams(layoutParams);
        addView(progressView);

        errorView = inflater.inflate(R.layout.h, null);
        errorText = errorView.findViewById(R.id.L);
        actionText = errorView.findViewById(R.id.J);
        // ORs the underline bit into the existing paint flags, so flags already set are kept.
        actionText.getPaint().setFlags(actionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        errorView.setLayoutParams(layoutParams);
        addView(errorView);
    }

    /**
     * Leaves the action label's visibility and click listener as they were, so an earlier
     * showErrorWithAction or code 4 decides whether the label shows.
     */
    private void showErrorMessage(String message) {
        errorView.setVisibility(VISIBLE);
        errorText.setText(message);
        setVisibility(VISIBLE);
    }

    private void showErrorMessageWithoutAction(String message) {
        errorView.setVisibility(VISIBLE);
        errorText.setText(message);
        setVisibility(VISIBLE);
        // Clears the listener and removes the label. A later showErrorWithAction makes the label
        // visible again but sets no listener.
        actionText.setOnClickListener(null);
        actionText.setVisibility(GONE);
    }

    private void showProgressMessage(String message) {
        progressView.setVisibility(VISIBLE);
        // Guards the text before setting it; the panel itself is shown either way.
        if (progressText != null) {
            progressText.setText(message);
        }
        setVisibility(VISIBLE);
    }

    private void showLoadingMessage(String message) {
        loadingView.setVisibility(VISIBLE);
        loadingText = loadingView.findViewById(R.id.P);
        loadingText.setText(message);
        setVisibility(VISIBLE);
    }

    private void hideAll(String message) {
        loadingView.setVisibility(GONE);
        // Drops the click listeners on the loading text and the action label along with hiding
        // every panel and the overlay.
        loadingText.setOnClickListener(null);
        progressView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        actionText.setOnClickListener(null);
        setVisibility(GONE);
    }

    // 加载失败显示错误信息和动作按钮（如：点击重试）
    public void showErrorWithAction(String errMsg, String actionMsg) {
        // Hides the other panels itself, because this path does not go through showState's reset.
        loadingView.setVisibility(GONE);
        progressView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorText.setText(errMsg);
        actionText.setVisibility(VISIBLE);
        actionText.setText(actionMsg);
        setVisibility(VISIBLE);
    }

    // 加载/准备 ：显示友情提示
    // 播放 ：隐藏自己
    // 加载失败   ：显示错误信息
    public void showState(int viewCode, String msg) {
        // Resets all panels first so at most one stays visible. An unknown code, such as 5, leaves
        // every panel hidden while the overlay keeps whatever visibility it had.
        loadingView.setVisibility(GONE);
        progressView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        switch (viewCode) {
            case 0:
                showLoadingMessage(msg);
                break;
            case 1:
                showProgressMessage(msg);
                break;
            case 3:
                showErrorMessage(msg);
                break;
            case 4:
                showErrorMessageWithoutAction(msg);
                break;
            case 2:
                hideAll(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a size code to a text size in sp and a square spinner size in pixels: 9 gives 11 and
     * 64, 16 gives 9 and 48, and any other value, such as 4, gives 13 and 96. The starting values
     * of 24 and 9 are always overwritten.
     */
    public void setViewSize(int size) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(24, 24);
        int textSize = 9;
        if (size == 9) {
            textSize = 11;
            layoutParams.width = 64;
            layoutParams.height = 64;
        } else if (size == 16) {
            textSize = 9;
            layoutParams.width = 48;
            layoutParams.height = 48;
        } else {
            textSize = 13;
            layoutParams.width = 96;
            layoutParams.height = 96;
        }
        loadingText.setTextSize(textSize);
        actionText.setTextSize(textSize);
        errorText.setTextSize(textSize);
        // The progress text is looked up in both constructor branches, so it is set here whether
        // or not a spinner exists.
        progressText.setTextSize(textSize);
        if (progressBar != null) {
            progressBar.setLayoutParams(layoutParams);
        }
    }
}
