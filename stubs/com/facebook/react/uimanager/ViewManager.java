// Stand-in for React Native's base of a view manager (the RN panel host is not in the build).
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View> {
    /** The name the panel's JavaScript names the view by. */
    public abstract String getName();
}
