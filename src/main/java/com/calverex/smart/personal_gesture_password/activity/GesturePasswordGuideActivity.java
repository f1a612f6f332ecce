/*
 * Shows the gesture password introduction screen with a titled toolbar and up navigation;
 * onCreateGesturePw, a View click handler, logs an event and hands off to
 * GesturePasswordStore.startGestureSetup.
 */
package com.calverex.smart.personal_gesture_password.activity;

import android.os.Bundle;
import android.view.View;

import com.calverex.smart.base.R;

import unnamed.BaseActivity;
import unnamed.CountryPickerTracker;
import unnamed.GesturePasswordStore;

/**
 * 手势密码引导页面。
 * 点击设置按钮时调用 {@link GesturePasswordStore#startGestureSetup} 进入设置流程。
 */
public class GesturePasswordGuideActivity extends BaseActivity {

    private void setupToolbar() {
        this.setTitle(R.string.h2);
        this.setDisplayHomeAsUpEnabled();
    }

    @Override
    protected String getPageName() {
        return "GesturePasswordGuideActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calverex.smart.personal_gesture_password.R.layout.a);
        // initToolbar runs before setupToolbar, the same order GesturePasswordActivity uses before
        // it sets the title.
        initToolbar();
        setupToolbar();
    }

    // 点击设置按钮：记录事件并进入手势密码设置流程
    public void onCreateGesturePw(View view) {
        CountryPickerTracker.track(this, "event_signal_setup");
        GesturePasswordStore.startGestureSetup(this);
    }
}
