/*
 * Handles the WebView's fullscreen video requests by sharing the video view with a separate
 * activity. onShowCustomView stores the view in the static customView field and starts
 * GZLVideoPlayActivity, or the HD variant on HD devices. onHideCustomView notifies the WebView,
 * sends GZLVideoCloseEvent so that activity finishes, and clears the field. Because customView is
 * static, all instances share one fullscreen view at a time.
 */
package com.zenlanex.smart.gzlminiapp.webview.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.annotation.Nullable;

import com.zenlanex.smart.gzlminiapp.R;
import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.android.eventbus.ThingLiveData;

import unnamed.HdDeviceChecker;

public class GZLWebChromeClient extends WebChromeClient {
    private CustomViewCallback customViewCallback;
    private GZLWebView webView;
    /**
     * Shared with GZLVideoPlayActivity, which reads it in onCreate; it is null whenever no
     * fullscreen video is showing.
     */
    public static View customView;

    public GZLWebChromeClient(GZLWebView gzlWebView) {
        this.webView = gzlWebView;
    }

    @Nullable
    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        // The WebView callback is released before the close event, and nothing happens if no
        // custom view is stored.
        if (customView != null) {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            ThingLiveBus.of(GZLVideoCloseEvent.class).videoClose().send(null);
            customView = null;
        }

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // A second request while a callback is still pending hides both the old and the new view
        // and returns, so neither is shown fullscreen.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        this.customViewCallback = callback;
        Activity activity = webView == null ? null : webView.getActivity();
        // Without an activity the view and callback are still stored, but no video screen is
        // started.
        if (activity != null) {
            Intent intent = HdDeviceChecker.isHdDevice() ?  new Intent(activity, GZLVideoPlayHDActivity.class) : new Intent(activity, GZLVideoPlayActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.animResQ, 0);
        }

    }

    public interface GZLVideoCloseEvent {
        ThingLiveData<Object> videoClose();
    }
}
