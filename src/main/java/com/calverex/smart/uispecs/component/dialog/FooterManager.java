package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;

/**
 * The foot of a shared dialog: cancel and confirm, handing the listener the content's input. No
 * caller tells what the flag changes, so it changes nothing.
 */
public class FooterManager extends DialogFooter {

    public FooterManager(Context context, String cancelText, String confirmText, boolean flag,
                         BooleanConfirmAndCancelListener listener) {
        super(context, cancelText, confirmText, listener);
    }
}
