package com.calverex.smart.api.tab;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Builds one tab of the home tab bar: its page and its indicator. A null fragment leaves the tab
 * out.
 */
public interface ITabGetter {
    Fragment getFragment();

    View getIndicatorView(Context context);
}
