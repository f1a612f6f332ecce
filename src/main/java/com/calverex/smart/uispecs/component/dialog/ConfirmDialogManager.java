package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;

/**
 * The confirm and cancel buttons of a shared dialog, that can also show, close and report the
 * dialog it sits in once that dialog has taken it.
 */
public class ConfirmDialogManager extends DoubleButtonManager implements IConfirmDialog {

    public ConfirmDialogManager(Context context, String confirmText, String cancelText,
                                BooleanConfirmAndCancelListener listener) {
        super(context, cancelText, confirmText, listener);
    }

    @Override
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
