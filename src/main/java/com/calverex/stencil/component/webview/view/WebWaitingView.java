/*
 * Builds the default loading overlay in code: a translucent rounded square in the center, a
 * spinning progress indicator near its top, and a loading label under the indicator. The three
 * children are tied together by view ids, so their placement follows the background square
 * wherever it is centered.
 */
package com.calverex.stencil.component.webview.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.browser.R;

/**
 * Default Waiting View
 */

public class WebWaitingView extends RelativeLayout {

    public WebWaitingView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * TargetApi is needed because View.setBackground needs API 16; the annotation only quiets the
     * lint check and adds no runtime guard.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews(Context context) {
        RelativeLayout.LayoutParams layoutParams;
        float density = context.getResources().getDisplayMetrics().density;
        // Corner radius is 20 dp in pixels. It is reused below as the progress bar's top margin,
        // so the spinner clears the rounded corner.
        float radius = 20 * density;
        View view = new View(context);
        view.setId(R.id.hb_waiting_background);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(Color.DKGRAY);
        // The alpha of 150 out of 255 makes the dark square partly see-through over the page.
        gradientDrawable.setAlpha(150);

        view.setBackground(gradientDrawable);

        // The square is 120 dp per side; at density 3.0 that is 360 px, with a 60 px radius.
        int size = (int) (120 * density);
        layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, layoutParams);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setId(R.id.hb_waiting_progress);
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(com.calverex.smart.base.R.drawable.thing_hb_circle_progress));
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Aligning to the top of the background keeps the spinner inside the square rather than
        // centering it in the whole layout.
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.hb_waiting_background);
        // This adds the radius in px to a raw 10 px; at density 3.0 the margin is 60 + 10 = 70 px
        // below the square's top edge.
        layoutParams.topMargin = (int) radius + 10;
        addView(progressBar, layoutParams);

        TextView textView = new TextView(context);
        textView.setId(R.id.hb_waiting_text);
        textView.setText(com.calverex.smart.base.R.string.hb_loading);
        textView.setTextColor(0xFFFFFFFF);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The label hangs off the progress bar's id, so moving the spinner also moves the text.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.hb_waiting_progress);
        addView(textView, layoutParams);
    }
}
