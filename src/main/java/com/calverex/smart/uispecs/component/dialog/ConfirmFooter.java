package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog's cancel and confirm buttons under the given labels (the personal centre's log out asks with it); the
 * listener's true answer closes the dialog. Stacked, the buttons stand one over the other; a highlighted confirm is
 * bold.
 */
public class ConfirmFooter extends ConfirmCancelDialog {
    private boolean stacked;
    private boolean highlightConfirm;

    public ConfirmFooter(Context context, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener) {
        super(context, null, null, listener);
        setButton(BUTTON_NEGATIVE, cancelText, (OnClickListener) null);
        setButton(BUTTON_POSITIVE, confirmText, (OnClickListener) null);
    }

    public void setStacked(boolean stacked) {
        this.stacked = stacked;
    }

    public void setHighlightConfirm(boolean highlightConfirm) {
        this.highlightConfirm = highlightConfirm;
    }

    @Override
    public void show() {
        super.show();
        Button confirm = getButton(BUTTON_POSITIVE);
        if (highlightConfirm) {
            confirm.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (stacked && confirm.getParent() instanceof LinearLayout) {
            ((LinearLayout) confirm.getParent()).setOrientation(LinearLayout.VERTICAL);
        }
    }
}
