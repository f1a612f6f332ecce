// Stand-in for React Native's view manager of a native view a panel's JavaScript lays out: the host
// makes a view with createView (the manager's view, then its event emitters) and sets its properties.
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    /** The view events the JavaScript side listens to, by native name. */
    public Map getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        addEventEmitters(reactContext, view);
        return view;
    }
}
