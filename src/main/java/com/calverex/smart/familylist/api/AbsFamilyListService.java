/*
 * Abstract service contract for showing a family list from an activity at an anchor view,
 * optionally with a hide flag, and for teardown in onDestroy.
 */
package com.calverex.smart.familylist.api;

import android.app.Activity;
import android.view.View;

import unnamed.BaseService;

public abstract class AbsFamilyListService extends BaseService {

    public abstract void show(Activity activity, View anchor);

    public abstract void showWithHideFlag(Activity activity, boolean hideManager, View anchor);

    @Override
    public abstract void onDestroy();
}
