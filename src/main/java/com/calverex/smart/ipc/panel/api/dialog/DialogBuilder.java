package com.calverex.smart.ipc.panel.api.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * The camera pages' confirm dialog: a title, a message, a confirm and a cancel button. A button's
 * click (or the dialog's dismissal) is told to the click listener; it closes the dialog when the
 * listener answers true.
 */
public class DialogBuilder implements IDialog {
    public enum CLICK {
        TYPE_CONFIRM, TYPE_CANCEL, TYPE_DISMISS
    }

    public interface DialogClick {
        boolean onClick(DialogBuilder dialog, CLICK click);
    }

    /** A button of a dialog with a text field, with the field's text. */
    public interface InputDialogClick<T> {
        boolean onClick(DialogBuilder dialog, CLICK click, T text);
    }

    /** A dialog choosing one of its items: the item's tap (its index and item), its buttons' clicks. */
    public interface DialogItemClick<T> {
        boolean onItemClick(DialogBuilder dialog, CLICK click, int index, T item);

        boolean onClick(DialogBuilder dialog, CLICK click);
    }

    private final Context context;
    private String[] items;
    private DialogItemClick<String> itemClick;
    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside;
    private DialogClick dialogClick;
    private int confirmColor;
    private int cancelColor;
    private AlertDialog dialog;
    private android.widget.EditText input;
    private String inputHint;
    private String inputText;
    private InputDialogClick<String> inputClick;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public DialogBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogBuilder setDialogClick(DialogClick dialogClick) {
        this.dialogClick = dialogClick;
        return this;
    }

    /** The buttons' text colours (0 keeps the theme's). */
    public DialogBuilder setButtonColors(int confirmColor, int cancelColor) {
        this.confirmColor = confirmColor;
        this.cancelColor = cancelColor;
        return this;
    }

    /** Gives the dialog a text field; its buttons then tell inputClick, with the field's text. */
    public DialogBuilder setInput(String hint, String text, InputDialogClick<String> inputClick) {
        this.inputHint = hint;
        this.inputText = text;
        this.inputClick = inputClick;
        return this;
    }

    /** Gives the dialog a list of items to choose one from; a tap or a button is told to itemClick. */
    public DialogBuilder setItems(String[] items, DialogItemClick<String> itemClick) {
        this.items = items;
        this.itemClick = itemClick;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (items != null) {
            // a list and a message can't both show: the message heads the list when there is no title
            builder.setTitle(TextUtils.isEmpty(title) ? message : title);
            builder.setItems(items, (d, which) -> {
                if (itemClick == null || itemClick.onItemClick(this, CLICK.TYPE_CONFIRM, which, items[which])) {
                    dismiss();
                }
            });
        } else {
            if (!TextUtils.isEmpty(title)) builder.setTitle(title);
            if (!TextUtils.isEmpty(message)) builder.setMessage(message);
        }
        if (inputClick != null) {
            input = new android.widget.EditText(context);
            input.setHint(inputHint);
            input.setText(inputText);
            builder.setView(input);
        }
        if (!TextUtils.isEmpty(confirmText)) builder.setPositiveButton(confirmText, null);
        if (!TextUtils.isEmpty(cancelText)) builder.setNegativeButton(cancelText, null);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(d -> {
            if (dialogClick != null) dialogClick.onClick(this, CLICK.TYPE_DISMISS);
        });
        dialog.show();
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> click(CLICK.TYPE_CONFIRM));
            if (confirmColor != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(confirmColor);
        }
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> click(CLICK.TYPE_CANCEL));
            if (cancelColor != 0) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }

    private void click(CLICK type) {
        if (itemClick != null) {
            if (itemClick.onClick(this, type)) {
                dismiss();
            }
        } else if (inputClick != null) {
            if (inputClick.onClick(this, type, input.getText().toString())) {
                dismiss();
            }
        } else if (dialogClick == null || dialogClick.onClick(this, type)) {
            dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
