package com.example.smarthome;

import android.app.Activity;
import android.os.Bundle;

/** The launcher: opens route "home". */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
