package com.zenlanex.smart.gzlminiapp.webview.web;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * A mini app page's web view, as its chrome client sees it: the activity that shows it, or null
 * when it is shown by none.
 */
public interface GZLWebView {
    @Nullable
    Activity getActivity();
}
