/*
 * Keeps a wanted visibility for each of the alert's two buttons. It applies these whenever a flag
 * changes and again after show, because the buttons exist only once the dialog has been built.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * A confirm-or-cancel dialog whose two buttons can each be hidden.
 */
public class ConfirmAndCancelDialog extends ConfirmCancelDialog implements IConfirmDialog {
    private boolean cancelVisible = true;
    private boolean confirmVisible = true;

    public ConfirmAndCancelDialog(Context context, String title, String message, BooleanConfirmAndCancelListener listener) {
        super(context, title, message, listener);
    }

    public void setCancelVisible(boolean visible) {
        cancelVisible = visible;
        applyVisibility();
    }

    public void setConfirmVisible(boolean visible) {
        confirmVisible = visible;
        applyVisibility();
    }

    @Override
    public void show() {
        super.show();
        applyVisibility();
    }

    private void applyVisibility() {
        // getButton gives null before the dialog is first created, so a flag set before show is
        // only stored and takes effect when show applies it.
        Button no = getButton(BUTTON_NEGATIVE);
        if (no != null) {
            no.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        }
        Button ok = getButton(BUTTON_POSITIVE);
        if (ok != null) {
            ok.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);
        }
    }
}
