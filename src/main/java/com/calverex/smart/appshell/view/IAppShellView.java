package com.calverex.smart.appshell.view;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The view side of the home shell: the fragments it hosts and the tab it shows.
 */
public interface IAppShellView {
    void selectTab(int pos, boolean animate);

    Fragment getCurrentFragment();

    List<Fragment> getFragments();
}
