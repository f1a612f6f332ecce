/*
 * Shows a static screen: it inflates layout C, sets up the toolbar with up navigation, tints the
 * nav icon through LoginThemeUtils with argument 2 and sets the title to string w; it reports a
 * null page name.
 */
package com.calverex.smart.qrlogin.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calverex.smart.login.R;

import unnamed.LoginThemeUtils;
import unnamed.BaseActivity;

public class QRCodeOverTimeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.C);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        initView();
    }
    

    @Override
    protected int provideNavIconTintColor() {
        return LoginThemeUtils.getNavIconTintColor(this, 2);
    }

    private void initView() {
        TextView title1 = findViewById(R.id.i0);
        title1.setText(R.string.w);
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
