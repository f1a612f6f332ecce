/*
 * RelativeLayout that stacks three full-size panels (loading, error, and empty with an underlined
 * retry text) and switches between them through showState. Each showState call first hides all
 * three panels, then either shows one panel with its hint and makes the whole view visible, or
 * hides the view entirely. getViewById hands out the loading and retry texts so callers can attach
 * click listeners, which the hide-all state removes again. setViewSize scales the four texts and,
 * when one is set, the progress bar.
 */
package com.calverex.smart.doorlock.ipc.videodoorbell.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.doorlock.ipc.R;

public class LoadingImageView extends RelativeLayout {
    /* loading hint */
    private TextView loadingText;

    /** error hint */
    private TextView errorText;

    /** empty hint */
    private TextView emptyText;

    /** underlined retry text */
    private TextView retryText;

    private ProgressBar progressBar;

    private View emptyView;
    private View loadingView;
    private View errorView;

    public LoadingImageView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflateViews(context, false);
    }

    private void inflateViews(Context context, boolean portrait) {

        // All three panels share one MATCH_PARENT params object and are added in the order
        // loading, error, empty, so a later panel draws over an earlier one if several are
        // visible.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inflating with a null parent drops the layout root's own layout attributes, which is why
        // each panel is given the shared params before addView.
        loadingView = layoutInflater.inflate(R.layout.loading_view_loading,null);
        loadingText = (TextView) loadingView.findViewById(R.id.loading_text);
        loadingView.setLayoutParams(params);
        addView(loadingView);

        errorView = layoutInflater.inflate(R.layout.loading_view_error,null);
        errorText = (TextView) errorView.findViewById(R.id.error_text);
        errorView.setLayoutParams(params);
        addView(errorView);

        emptyView = layoutInflater.inflate(R.layout.loading_view_empty,null);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        retryText = (TextView) emptyView.findViewById(R.id.retry_text);
        // The underline is added to the paint's existing flags, which it keeps.
        retryText.getPaint().setFlags(retryText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        emptyView.setLayoutParams(params);
        addView(emptyView);
    }

    /**
     * State 3: the empty panel with its hint and the retry text visible.
     */
    private void showEmpty(String hint) {
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyText.setText(hint);
        this.retryText.setVisibility(View.VISIBLE);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty panel with the retry text hidden; its click listener stays for state 3.
     */
    private void showRetry(String hint) {
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyText.setText(hint);
        this.setVisibility(View.VISIBLE);

        retryText.setVisibility(View.GONE);
    }

    private void showError(String hint) {
        this.errorView.setVisibility(View.VISIBLE);
        // errorText is null when the error layout has no error_text id; the panel is then shown
        // without a hint.
        if (this.errorText != null) {
            this.errorText.setText(hint);
        }
        this.setVisibility(View.VISIBLE);
    }

    private void showLoading(String hint) {
        this.loadingView.setVisibility(View.VISIBLE);
        // The text is looked up again in the loading panel on each call, replacing the reference
        // cached during inflation.
        this.loadingText = loadingView.findViewById(R.id.loading_text);
        loadingText.setText(hint);
        this.setVisibility(View.VISIBLE);
    }

    private void hideAll(String hint) {
        this.loadingView.setVisibility(View.GONE);
        // Listeners that callers attached through getViewById are dropped here, so they must be
        // set again after state 2.
        this.loadingText.setOnClickListener(null);
        this.errorView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.retryText.setOnClickListener(null);
        this.setVisibility(View.GONE);
    }

    /**
     * Returns null for any id other than loading_text or retry_text.
     */
    public View getViewById(int id) {
        if (R.id.loading_text == id) {
            return this.loadingText;
        } else if (R.id.retry_text == id) {
            return this.retryText;
        }
        return null;
    }

    /**
     * 0 loading, 1 error, 2 hide all, 3 empty, 4 empty without retry.
     */
    public void showState(int state, String hint) {
        // Hiding every panel first means only the panel chosen below is visible after the call.
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        // A state outside 0 to 4 leaves all panels hidden but does not change the view's own
        // visibility.
        switch (state) {
            case 0:
                this.showLoading(hint);
                break;
            case 1:
                this.showError(hint);
                break;
            case 3:
                this.showEmpty(hint);
                break;
            case 4:
                this.showRetry(hint);
                break;
            case 2:
                this.hideAll(hint);
                break;
        }
    }

    public void setViewSize(int size) {
        // Each branch overwrites the 24x24 start value; for example size 16 gives a 48x48 pixel
        // bar and 8sp text. Without a bar (progressBar null) only the texts are sized.
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(24, 24);
        int textSize = 0;

        // Any size other than 9 or 16 gets the largest values, a 96x96 bar and 13sp text.
        if (size == 9) {
            margin.width = 64;
            margin.height = 64;
            textSize = 10;
        } else if (size == 16) {
            margin.width = 48;
            margin.height = 48;
            textSize = 8;
        } else {
            margin.width = 96;
            margin.height = 96;
            textSize = 13;
        }
        loadingText.setTextSize(textSize);
        retryText.setTextSize(textSize);
        emptyText.setTextSize(textSize);
        errorText.setTextSize(textSize);
        if (progressBar != null) {
            progressBar.setLayoutParams(margin);
        }
    }


}
