package com.example.smarthome;

import android.app.Activity;
import android.os.Bundle;

import unnamed.CoreSdk;
import unnamed.Router;

/** The launcher: starts the core, opens route "home" and leaves. */
public class LauncherActivity extends Activity {
    static final String HOME = "home";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreSdk.startCore();
        Router.open(this, HOME);
        finish();
    }
}
