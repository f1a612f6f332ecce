package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.widget.TextView;

/** A shared dialog's footer: a cancel button and a confirm button, side by side, in colours of their own. */
public class ConfirmCancelFooter extends ButtonManager {
    private final TextView confirmButton;
    private final TextView cancelButton;

    public ConfirmCancelFooter(Context context, String confirmText, String cancelText, BooleanConfirmAndCancelListener listener) {
        super(context, listener);
        cancelButton = addButton(context, cancelText, false);
        confirmButton = addButton(context, confirmText, true);
    }

    public void setButtonColors(int confirmColor, int cancelColor) {
        confirmButton.setTextColor(confirmColor);
        cancelButton.setTextColor(cancelColor);
    }

    /** A true flag sets the confirm button's text in bold. */
    public void setStyleFlag(boolean bold) {
        confirmButton.setTypeface(null, bold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }
}
