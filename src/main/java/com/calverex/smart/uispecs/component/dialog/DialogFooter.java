package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.widget.TextView;

/** The foot of a shared dialog: a cancel button and a confirm button, in colours the caller may set. */
public class DialogFooter extends DoubleButtonManager {

    public DialogFooter(Context context, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener) {
        super(context, cancelText, confirmText, listener);
    }

    /** Hands the listener this footer when the dialog holds no value, never null. */
    @Override
    public Object getCurrentObject() {
        Object value = super.getCurrentObject();
        return value != null ? value : this;
    }

    public void setButtonColors(int cancelColor, int confirmColor) {
        ((TextView) row.getChildAt(0)).setTextColor(cancelColor);
        ((TextView) row.getChildAt(1)).setTextColor(confirmColor);
    }
}
