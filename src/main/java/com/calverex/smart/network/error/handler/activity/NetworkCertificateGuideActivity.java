/*
 * Shows a static certificate guide page from its own layout, with the shared page title and an up
 * button. It reports its simple class name as the page name, and its needLogin override returns
 * false.
 */
package com.calverex.smart.network.error.handler.activity;

import android.os.Bundle;

import com.calverex.smart.network.error.handler.R;

import unnamed.BaseActivity;

/**
 * 网络证书引导页
 */
public class NetworkCertificateGuideActivity extends BaseActivity {

    private void initView() {

        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certificateGuideLayout);

        initToolbar();
        hideTitleBarLine();
        setTitle(R.string.pageTitleText);
        initView();
    }

}
