package com.calverex.smart.ipc.panel.api.dialog;

/** A camera page's dialog: shown, showing, dismissed. */
public interface IDialog {
    void show();

    boolean isShowing();

    void dismiss();

    /** Closes the dialog as a cancel would. */
    default void cancel() {
        dismiss();
    }
}
