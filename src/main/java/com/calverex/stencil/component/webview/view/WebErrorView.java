/*
 * Builds the default load-error screen in code: a light background with a centered icon and a
 * message underneath. The icon is sized in density-independent units, and the text is positioned
 * relative to the icon's view id.
 */
package com.calverex.stencil.component.webview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.browser.R;

/**
 * Default Error View
 */
public class WebErrorView extends RelativeLayout {

    public WebErrorView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Adds the icon first, then the text, which is placed below the icon by referring to the
     * icon's id.
     */
    private void initViews(Context context) {
        setBackgroundColor(0xfff5f5f5);
        RelativeLayout.LayoutParams layoutParams;
        ImageView imageView = new ImageView(context);
        // The id is needed so the text's BELOW rule further down can find the icon.
        imageView.setId(R.id.hb_error_image);
        // 80 dp is converted to pixels using the screen density; at density 2.0 the icon is 160 by
        // 160 px.
        int iconSize = (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView.setImageDrawable(context.getResources().getDrawable(com.calverex.smart.base.R.drawable.thing_hb_error));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(imageView, layoutParams);

        TextView textView = new TextView(context);
        textView.setText(com.calverex.smart.base.R.string.hb_load_error);
        textView.setTextColor(0xFF888888);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The text has no vertical rule of its own, so it sits just beneath the centered icon and
        // is centered horizontally.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.hb_error_image);
        addView(textView, layoutParams);

    }
}
