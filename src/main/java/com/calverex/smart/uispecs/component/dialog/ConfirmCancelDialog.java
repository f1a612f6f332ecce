/*
 * Builds an AlertDialog whose OK and Cancel buttons start with no handler. On show, it attaches
 * click handling to each button so that the dialog closes only when the listener allows it.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

/**
 * A title and message with confirm and cancel; each button asks the listener (handing it this
 * dialog), whose true answer closes the dialog.
 */
public class ConfirmCancelDialog extends AlertDialog {

    public ConfirmCancelDialog(Context context, String title, String message, BooleanConfirmAndCancelListener listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        // The null handlers only make the buttons exist. The view click listeners attached on show
        // replace the alert's default handling, which would close the dialog on every tap.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
        setOnShowListener(d -> {
            Button ok = getButton(BUTTON_POSITIVE);
            ok.setOnClickListener(v -> {
                // The listener gets this dialog rather than a content value; with no listener, a
                // tap always closes.
                if (listener == null || listener.onConfirm(ConfirmCancelDialog.this)) {
                    dismiss();
                }
            });
            Button no = getButton(BUTTON_NEGATIVE);
            no.setOnClickListener(v -> {
                if (listener == null || listener.onCancel(ConfirmCancelDialog.this)) {
                    dismiss();
                }
            });
        });
    }
}
