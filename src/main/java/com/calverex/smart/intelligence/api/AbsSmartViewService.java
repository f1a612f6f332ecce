package com.calverex.smart.intelligence.api;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import unnamed.BaseService;

/**
 * The home's scene (smart) tab: its indicator, its page and what the tab host tells it. The scene
 * tab getter hands each call on to the registered implementation.
 */
public abstract class AbsSmartViewService extends BaseService {

    /** The tab's indicator view. */
    public abstract View getIndicatorView(Context context);

    /** A new page for the tab, or null for none. */
    public abstract Fragment getFragment();

    /** Shows or hides the red dot on the tab's indicator. */
    public abstract void setRedPointVisible(boolean showRedPoint);

    /** The tab was entered; currentFragment is its page. */
    public abstract void onEnter(Fragment currentFragment);

    /** The tab was left. */
    public abstract void onLeave(Fragment currentFragment);

    /** The tab host made currentFragment the tab's page. */
    public abstract void updateCurrentFragment(Fragment currentFragment);
}
