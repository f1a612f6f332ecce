package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;

/**
 * The single button of a shared dialog, that can also show, close and report the dialog it sits in
 * once that dialog has taken it.
 */
public class SingleDialogManager extends SingleButtonManager implements IConfirmDialog {

    public SingleDialogManager(Context context, BooleanConfirmAndCancelListener listener, String confirmText) {
        super(context, listener, confirmText);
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
