package com.calverex.smart.uispecs.component.dialog;

/**
 * Confirm and cancel callbacks of the shared dialogs. Each gets the dialog content's current value
 * (null when the dialog has none) and returns true to let the dialog close.
 */
public interface BooleanConfirmAndCancelListener {

    boolean onConfirm(Object data);

    boolean onCancel(Object data);
}
