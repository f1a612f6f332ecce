package com.calverex.smart.uispecs.component.dialog;

/**
 * A dialog that asks the user to confirm or cancel.
 */
public interface IConfirmDialog {
    void show();

    void dismiss();

    boolean isShowing();
}
