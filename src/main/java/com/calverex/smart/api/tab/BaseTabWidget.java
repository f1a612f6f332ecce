package com.calverex.smart.api.tab;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab getters named in the tab config: the page and indicator of one tab, how its
 * page sits under the status bar, and the enter and leave calls of the tab.
 */
public abstract class BaseTabWidget implements ITabGetter, ITabChangeListener {

    private Fragment currentFragment;

    /** True when the page draws under the status bar. */
    public boolean immersive() {
        return false;
    }

    /** With {@link #immersive()}, true when the page gets a top padding of the status bar height. */
    public boolean autoPadding() {
        return false;
    }

    /** How many lifecycle calls of the page the tab host hands on; 0 for none. */
    public int getDeliveryCallbacks() {
        return 0;
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onLeave() {
    }

    public void updateCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
