/*
 * Hosts the message center screen: the activity only names the page, opts out of the base class's
 * system-bar padding and inflates its container layout.
 */
package com.calverex.smart.message.base.activity.message;

import android.os.Bundle;


import com.calverex.smart.message.R;

import unnamed.BaseActivity;

public class MessageContainerActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "MessageContainerActivity";
    }

    @Override
    protected boolean isSystemBarsPadding() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_container);
    }
}
