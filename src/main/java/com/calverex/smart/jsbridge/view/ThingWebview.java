package com.calverex.smart.jsbridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.PageConfig;

/** The web view of the web containers; it runs its pages with the container's {@link PageConfig.WebOptions}. */
public class ThingWebview extends WebView {

    public ThingWebview(Context context) {
        super(context);
    }

    public ThingWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebOptions(PageConfig.WebOptions options) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(options.javaScriptEnabled);
        settings.setDomStorageEnabled(options.domStorageEnabled);
        settings.setAllowFileAccess(options.allowFileAccess);
    }
}
