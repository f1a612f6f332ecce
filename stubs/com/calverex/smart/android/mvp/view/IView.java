// Stand-in for the IoT platform SDK class IView (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.android.mvp.view;

public interface IView {

    /** Shows the view's loading state; a view that has none ignores it. */
    default void showLoading() {
    }

    default void hideLoading() {
    }
}
