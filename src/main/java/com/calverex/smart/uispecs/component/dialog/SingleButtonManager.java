/*
 * Adds a single button to the row. A tap hands the content's value to onConfirm and closes the
 * dialog when allowed.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;

/** One confirm button. */
public class SingleButtonManager extends ButtonManager {

    public SingleButtonManager(Context context, BooleanConfirmAndCancelListener listener, String confirmText) {
        super(context, listener);
        addButton(context, confirmText, true);
    }
}
