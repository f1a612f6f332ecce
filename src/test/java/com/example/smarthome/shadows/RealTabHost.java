package com.example.smarthome.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up: Robolectric's own TabHost shadow adds the tab indicators to the host instead of its TabWidget;
 * this shadow, with no methods of its own, lets the real TabHost code run (named in robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
