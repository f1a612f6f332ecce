package com.calverex.smart.permission.ui.callback;

/**
 * Told which way the user left the permission dialog: agreed to be asked (onConfirm) or declined it (onIgnore).
 */
public interface ClickConfirmAndIgnoreListener {
    void onConfirm();

    void onIgnore();
}
