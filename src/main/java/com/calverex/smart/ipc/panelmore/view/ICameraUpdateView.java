package com.calverex.smart.ipc.panelmore.view;

/** A settings page its presenter redraws (refreshView) and tells of a failure (showToast). */
public interface ICameraUpdateView {
    void refreshView();

    void showToast(int resId);
}
