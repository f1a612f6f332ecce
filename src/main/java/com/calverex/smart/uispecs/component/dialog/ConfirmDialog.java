package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;

/**
 * A title and message with confirm and cancel buttons; the listener's answer decides whether a
 * tap closes the dialog.
 */
public class ConfirmDialog extends ConfirmCancelDialog implements IConfirmDialog {

    public ConfirmDialog(Context context, String title, String message, BooleanConfirmAndCancelListener listener) {
        super(context, title, message, listener);
    }
}
