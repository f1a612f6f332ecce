/*
 * Stores optional text colours for the buttons and applies them after show, once the alert's
 * buttons exist. A colour that was never set leaves that button's default.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.widget.Button;

/** A title and message with confirm and cancel buttons, whose text colours the caller may set. */
public class ConfirmDialogView extends ConfirmCancelDialog {
    private Integer confirmColor;
    private Integer cancelColor;

    public ConfirmDialogView(Context context, String title, String message, BooleanConfirmAndCancelListener listener) {
        super(context, title, message, listener);
    }

    public void setButtonTextColors(int confirmColor, int cancelColor) {
        this.confirmColor = confirmColor;
        this.cancelColor = cancelColor;
    }

    @Override
    public void show() {
        super.show();
        Button confirm = getButton(BUTTON_POSITIVE);
        Button cancel = getButton(BUTTON_NEGATIVE);
        // The fields stay null until setButtonTextColors runs, and a call made after show takes
        // effect only on the next show.
        if (confirmColor != null && confirm != null) {
            confirm.setTextColor(confirmColor);
        }
        if (cancelColor != null && cancel != null) {
            cancel.setTextColor(cancelColor);
        }
    }
}
