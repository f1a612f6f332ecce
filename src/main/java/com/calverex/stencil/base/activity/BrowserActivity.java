package com.calverex.stencil.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calverex.stencil.component.webview.BrowserHybridWebView;

import unnamed.BaseActivity;

/**
 * A page showing the web page its intent names ("Uri", with "Title" as its title) in a hybrid web
 * view under the toolbar. File URLs load only when checkFileAccess() allows them.
 */
public class BrowserActivity extends BaseActivity {

    protected BrowserHybridWebView webView;

    public int getLayoutId() {
        return com.example.smarthome.R.layout.browser_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initToolbar();
        webView = findViewById(com.example.smarthome.R.id.browser_web_view);
        String title = getIntent().getStringExtra("Title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("Uri");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("file:") && !checkFileAccess()) {
            return;
        }
        webView.loadUrl(url);
    }

    /** Whether a file URL may be loaded; none may unless a page says so. */
    protected boolean checkFileAccess() {
        return false;
    }

    public void showToolBarView() {
        View toolBar = getToolBar();
        if (toolBar != null) {
            toolBar.setVisibility(View.VISIBLE);
        }
    }

    /** The page opens and closes without the default window animation. */
    public void closeDefaultAni() {
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
