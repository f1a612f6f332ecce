package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;

/** The button part of a shared dialog, under the name some callers give it (see {@link ButtonManager}). */
public abstract class DialogManager extends BaseDialogManager {

    protected DialogManager(Context context, int layoutId, BooleanConfirmAndCancelListener listener) {
        super(context, layoutId, listener);
    }
}
