package com.example.smarthome;

import android.app.Activity;
import android.os.Bundle;

import unnamed.CoreSdk;
import unnamed.Router;

/** The launcher: starts the core, opens route "home" (then the route a shortcut carries) and leaves. */
public class LauncherActivity extends Activity {
    static final String HOME = "home";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreSdk.startCore();
        Router.open(this, HOME);
        // A pinned shortcut's tap carries the route it opens (e.g. thingSmart://pinned_shortcut).
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            Router.open(this, url, getIntent().getExtras());
        }
        finish();
    }
}
