package com.example.smarthome.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host set-up: lets the real TabHost.TabSpec code run in place of Robolectric's own shadow (see RealTabHost). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
