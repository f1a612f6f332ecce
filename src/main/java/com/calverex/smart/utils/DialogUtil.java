/*
 * Builds AlertDialogs from builders made by DialogBuilderFactory, in generic, confirm/cancel,
 * single-button, positive-only, text-input and permission-settings variants. Most helpers show the
 * dialog at once and turn off cancelable, so only a button closes it; createAlertDialog instead
 * returns its dialog unshown. Four helpers wrap the caller's listener so that the dialog is
 * dismissed before the listener runs and a null listener is tolerated. The input helpers route the
 * button code to SimpleInputDialogInterface and pass the typed text on confirm.
 */
package com.calverex.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;


import java.util.Timer;
import java.util.TimerTask;

import unnamed.DialogBuilderFactory;

public class DialogUtil {
    /**
     * All buttons share one listener, which tells them apart by the which code: -1 for positive,
     * -2 for negative and -3 for neutral. A null or empty label leaves that button out, and an
     * empty title leaves the title unset, while the message is always set. The caller must show
     * the returned dialog.
     */
    public static AlertDialog createAlertDialog(Context context, String title, CharSequence message, String firstButton, String secondButton, String thirdButton, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
        if (!TextUtils.isEmpty(firstButton)) {
            builder.setPositiveButton(firstButton, onClickListener);
        }
        if (!TextUtils.isEmpty(secondButton)) {
            builder.setNegativeButton(secondButton, onClickListener);
        }
        if (!TextUtils.isEmpty(thirdButton)) {
            builder.setNeutralButton(thirdButton, onClickListener);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        return builder.create();
    }

    public static void showConfirmDialog(Context context, CharSequence message, DialogInterface.OnClickListener onClickListener) {
        // Delegates with the default title string, so the dialog gets both confirm and cancel
        // buttons.
        showConfirmCancelDialog(context, context.getString(com.calverex.smart.base.R.string.defaultDialogTitle), message, onClickListener);
    }

    public static void showConfirmCancelDialog(Context context, String title, CharSequence message, final DialogInterface.OnClickListener onClickListener) {
        // Dismisses before forwarding, so the listener sees an already dismissed dialog and may
        // open another. which is -1 for confirm and -2 for cancel.
        final DialogInterface.OnClickListener dismissingListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                DialogInterface.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(dialogInterface, which);
                }
            }
        };
        AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
        builder.setNegativeButton(com.calverex.smart.base.R.string.dialogCancel, dismissingListener);
        builder.setPositiveButton(com.calverex.smart.base.R.string.dialogConfirm, dismissingListener);
        builder.setTitle(title);
        builder.setMessage(message);
        // With cancelable off, back presses and outside taps do nothing, so every close goes
        // through a button and reaches the listener if one was given.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * buttonText goes to the positive button without an empty check, and the wrapped listener
     * receives which -1.
     */
    public static void showSingleButtonDialog(Context context, String title, CharSequence message, String buttonText, final DialogInterface.OnClickListener onClickListener) {
        final DialogInterface.OnClickListener dismissingListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                DialogInterface.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(dialogInterface, which);
                }
            }
        };
        AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
        builder.setPositiveButton(buttonText, dismissingListener);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * text fills the field either as a hint, which shows only while the field is empty and is not
     * returned on confirm, or as editable content. Null or empty text leaves the field blank.
     */
    public static void showInputDialog(Context context, String title, String message, CharSequence text, boolean asHint, final SimpleInputDialogInterface simpleInputDialogInterface) {
        AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
        // Inflated without a parent so it can be passed to setView as the dialog's whole content.
        final EditText editText = (EditText) LayoutInflater.from(context).inflate(com.calverex.smart.base.R.layout.dialogInputEditText, null);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // -2 is the negative (Cancel) button and -1 the positive (Confirm); any other code
                // is ignored. No explicit dismiss is needed here, because AlertDialog closes
                // itself after a button click.
                if (which != -2) {
                    if (which == -1 && (simpleInputDialogInterface) != null) {
                        // Reads the text at click time, so edits made in the dialog are included;
                        // an empty field gives an empty string.
                        simpleInputDialogInterface.onConfirm(dialogInterface, editText.getEditableText().toString());
                        return;
                    }
                    return;
                }
                SimpleInputDialogInterface inputListener = simpleInputDialogInterface;
                if (inputListener != null) {
                    inputListener.onCancel(dialogInterface);
                }
            }
        };
        builder.setNegativeButton(com.calverex.smart.base.R.string.dialogCancel, onClickListener);
        builder.setPositiveButton(com.calverex.smart.base.R.string.dialogConfirm, onClickListener);
        builder.setTitle(title);
        if (!TextUtils.isEmpty(text)) {
            if (asHint) {
                editText.setHint(text);
            } else {
                editText.setText(text);
            }
        }
        builder.setView(editText);
        editText.requestFocus();
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Builds the same dialog as showInputDialog, but prefilled text puts the cursor at its end and
     * the soft keyboard is raised after a delay. An Activity is needed for the input method
     * service lookup.
     */
    public static void showInputDialogWithFocus(final Activity activity, String title, CharSequence text, boolean asHint, final SimpleInputDialogInterface simpleInputDialogInterface) {
        AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(activity);
        final EditText editText = (EditText) LayoutInflater.from(activity).inflate(com.calverex.smart.base.R.layout.dialogInputEditText, null);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which != -2) {
                    if (which == -1 && (simpleInputDialogInterface) != null) {
                        simpleInputDialogInterface.onConfirm(dialogInterface, editText.getEditableText().toString());
                        return;
                    }
                    return;
                }
                SimpleInputDialogInterface inputListener = simpleInputDialogInterface;
                if (inputListener != null) {
                    inputListener.onCancel(dialogInterface);
                }
            }
        };
        builder.setNegativeButton(com.calverex.smart.base.R.string.dialogCancel, onClickListener);
        builder.setPositiveButton(com.calverex.smart.base.R.string.dialogConfirm, onClickListener);
        builder.setTitle(title);
        if (!TextUtils.isEmpty(text)) {
            if (asHint) {
                editText.setHint(text);
            } else {
                editText.setText(text);
                // Places the cursor after the last character, so typing appends to the prefilled
                // text.
                editText.setSelection(text.length());
            }
        }
        builder.setView(editText);
        editText.requestFocus();
        builder.setCancelable(false);
        builder.create().show();
        // Show the soft keyboard once the dialog is on screen
        final Timer timer = new Timer();
        // The task runs once, 300 ms after scheduling, on the Timer's own thread rather than the
        // UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the Timer, so its thread does not stay alive
                // after this single run.
                timer.cancel();
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(editText, 1);
                }
            }
        }, 300L);
    }

    /**
     * Uses the plain builder and no title, showing the message with one confirm button; the
     * listener gets which -1 after the dismissal.
     */
    public static void showPositiveDialog(Context context, CharSequence message, final DialogInterface.OnClickListener onClickListener) {
        final DialogInterface.OnClickListener dismissingListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                DialogInterface.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(dialogInterface, which);
                }
            }
        };
        AlertDialog.Builder builder = DialogBuilderFactory.createPlainBuilder(context);
        builder.setPositiveButton(com.calverex.smart.base.R.string.dialogConfirm, dismissingListener);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Like showPositiveDialog, but built with the standard builder and given the default title
     * string.
     */
    public static void showTitledPositiveDialog(Context context, CharSequence message, final DialogInterface.OnClickListener onClickListener) {
        final DialogInterface.OnClickListener dismissingListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                DialogInterface.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(dialogInterface, which);
                }
            }
        };
        AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
        builder.setPositiveButton(com.calverex.smart.base.R.string.dialogConfirm, dismissingListener);
        builder.setTitle(context.getString(com.calverex.smart.base.R.string.defaultDialogTitle));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.create().show();
    }

    public interface MultiChoiceDialogInterface {
    }

    /**
     * Callback for both input dialogs: onCancel runs on the negative button, and onConfirm runs
     * with the field's text on the positive button.
     */
    public interface SimpleInputDialogInterface {
        void onCancel(DialogInterface dialogInterface);

        void onConfirm(DialogInterface dialogInterface, String text);
    }

    public interface SingleChoiceDialogInterface {
    }

    /**
     * A permission dialog: the title, with Cancel and a button that goes to the settings. The
     * listener hears which button was tapped: 1 for the settings, 0 for Cancel; the dialog closes.
     */
    public static void showPermissionSettingsDialog(Activity activity, String title, final DialogInterface.OnClickListener onClickListener) {
        // The listener is called without a null check, so it must be non-null. Unlike most helpers
        // here, cancelable is not turned off, so the builder's own setting decides what a back
        // press does.
        DialogBuilderFactory.createBuilder(activity)
                .setTitle(title)
                .setPositiveButton(activity.getString(com.example.smarthome.R.string.rn_permission_settings_go), (dialog, which) -> onClickListener.onClick(dialog, 1))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onClickListener.onClick(dialog, 0))
                .show();
    }
}
