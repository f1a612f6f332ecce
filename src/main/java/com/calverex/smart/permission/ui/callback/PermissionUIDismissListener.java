package com.calverex.smart.permission.ui.callback;

/**
 * Hears how the permission dialog was left: agreed (the system request follows), cancelled, or
 * closed. Each member does nothing unless overridden; a closed dialog always reports onDismiss.
 */
public interface PermissionUIDismissListener {

    default void onAgree() {
    }

    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onDenyCancelClick() {
    }

    default void onDenyConfirmClick() {
    }

    default void onDismiss() {
    }
}
