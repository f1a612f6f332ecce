package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;

/** A cancel button and a confirm button, side by side. */
public class DoubleButtonManager extends ButtonManager {

    public DoubleButtonManager(Context context, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener) {
        super(context, listener);
        addButton(context, cancelText, false);
        addButton(context, confirmText, true);
    }
}
