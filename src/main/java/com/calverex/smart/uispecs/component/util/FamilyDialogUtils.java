/*
 * Builds and shows platform AlertDialogs for confirmations, tips, custom views, text input and
 * list choices, and returns each dialog already showing. Most public methods feed the private
 * nine-argument show. Some pass a BooleanConfirmAndCancelListener directly; others go through the
 * seven-argument overload or a wrap method, which adapt the void listener types and always return
 * true. input adds an EditText and a ValueSource that supplies its text. choose,
 * showSingleChoiceDialog and the checked-list showSingleChooseDialog build their own dialogs.
 * Where show or the checked list handles the buttons, it replaces their click handlers once the
 * dialog is shown, so a listener returning false keeps the dialog open.
 */
package com.calverex.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/**
 * The app's shared confirm, tip, input and choice dialogs. Every variant ends in {@link #show}:
 * a title, a message or content view, up to two buttons and a listener. A boolean listener keeps
 * the dialog open when its callback returns false.
 */
public final class FamilyDialogUtils {

    /**
     * Holds only static methods; it is never instantiated.
     */
    private FamilyDialogUtils() {
    }

    /**
     * wrap turns this into a boolean listener that calls onConfirmClick or onCancelClick and then
     * always lets the dialog close.
     */
    public interface ConfirmAndCancelListener extends ConfirmListener {
        void onConfirmClick();

        void onCancelClick();
    }

    /**
     * The wrap overload for this type calls onConfirmClick on confirm; cancel only closes the
     * dialog.
     */
    public interface ConfirmListener {
        void onConfirmClick();
    }

    /** Seek-bar content reports each released value through {@link #onValueChanged}. */
    public interface ConfirmReturnListener extends BooleanConfirmAndCancelListener {
        void onValueChanged(int position, Object value);
    }

    /**
     * onConfirm receives the edited text when confirm is pressed; returning false keeps the dialog
     * open, for example to reject an empty name. The dialog calls onCancel from its cancel button
     * and then closes.
     */
    public interface SaveListener {
        boolean onConfirm(String text);

        void onCancel();
    }

    /**
     * choose calls a(which), and by default a forwards to onChoose, so overriding onChoose is
     * enough. Both callbacks default to doing nothing, so implementers override only what they
     * need.
     */
    public interface SingleChooseListener {
        default void a(int position) {
            onChoose(position);
        }

        default void onChoose(int position) {
        }

        default void onCancelClick() {
        }
    }

    /**
     * In the checked-list dialog, onChoose gets the tapped index boxed as an Integer on every tap,
     * while onConfirm and onCancel get the index checked at the time of the button press.
     */
    public interface SingleChooseConfirmAndCancelListener extends BooleanConfirmAndCancelListener {
        void onChoose(Object data);
    }

    /**
     * showSingleChoiceDialog calls onItemChecked after the dialog has dismissed itself.
     * onCancelClick comes only from a cancel by back press or outside touch.
     */
    public interface SingleChoiceDialogListener {
        void onItemChecked(int checkItem);

        /** The dialog was closed without a choice. */
        void onCancelClick();
    }

    /**
     * Gives the value the listener receives when a button is pressed (without one, the dialog:
     * Kotlin listeners take a non-null value).
     */
    private interface ValueSource {
        /**
         * Read at the moment a button is pressed rather than when the dialog is built, so input
         * dialogs hand over the text as edited.
         */
        Object get();
    }

    // ---- the one builder ----

    private static Dialog show(Context context, CharSequence title, CharSequence message, View content,
                               CharSequence confirm, CharSequence cancel, boolean cancelable,
                               BooleanConfirmAndCancelListener listener, ValueSource value) {
        // The positive button is always added and labelled OK when confirm is empty. The negative
        // button is added only when cancel is non-empty. Each button passes the listener
        // value.get(), or the dialog itself when there is no ValueSource.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (content != null) {
            // A view that already has a parent cannot be added to another, so it is first
            // detached; reusing one view in a second dialog takes it out of the first.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            builder.setView(content);
        }
        // A null handler here is only a placeholder; the real handlers are set in the show
        // listener because the buttons exist only once the dialog is shown.
        builder.setPositiveButton(TextUtils.isEmpty(confirm) ? context.getString(android.R.string.ok) : confirm, null);
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, null);
        }
        AlertDialog dialog = builder.create();
        // Replacing the buttons' click listeners bypasses the automatic dismiss, so closing
        // depends on the listener's return value.
        dialog.setOnShowListener(d -> {
            Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            ok.setOnClickListener(v -> {
                // No listener means the button just closes; onConfirm returning false leaves the
                // dialog open with its content intact.
                if (listener == null || listener.onConfirm(value == null ? dialog : value.get())) {
                    dialog.dismiss();
                }
            });
            Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            // Null when cancel was empty and no negative button was added.
            if (no != null) {
                no.setOnClickListener(v -> {
                    // Only this button reaches onCancel; closing by back press or outside touch,
                    // when allowed, calls no listener.
                    if (listener == null || listener.onCancel(value == null ? dialog : value.get())) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }

    private static Dialog show(Context context, CharSequence title, CharSequence message, View content,
                               CharSequence confirm, CharSequence cancel, boolean cancelable,
                               ConfirmAndCancelListener listener) {
        // No ValueSource, so a boolean listener would receive the dialog; the wrapper ignores that
        // value anyway.
        return show(context, title, message, content, confirm, cancel, cancelable, wrap(listener), null);
    }

    private static BooleanConfirmAndCancelListener wrap(ConfirmAndCancelListener listener) {
        // A null listener stays null, so show closes on both buttons without any callback.
        if (listener == null) {
            return null;
        }
        return new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object data) {
                listener.onConfirmClick();
                return true;
            }

            @Override
            public boolean onCancel(Object data) {
                listener.onCancelClick();
                return true;
            }
        };
    }

    private static BooleanConfirmAndCancelListener wrap(ConfirmListener listener) {
        // Unlike the other wrap, this one never returns null, even for a null listener; both
        // buttons then just close.
        return new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object data) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object data) {
                return true;
            }
        };
    }

    private static String cancelText(Context context) {
        return context.getString(android.R.string.cancel);
    }

    private static Dialog input(Context context, String title, String message, String hint, String text,
                                String confirm, String cancel, SaveListener listener) {
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint(hint);
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        // The cancel button is always present here and falls back to the platform Cancel text; the
        // dialog is cancelable.
        return show(context, title, message, editText, confirm,
            TextUtils.isEmpty(cancel) ? cancelText(context) : cancel, true,
            new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onConfirm(Object data) {
                    // The value is the String from the ValueSource below, so the cast holds; with
                    // no listener, confirm just closes.
                    return listener == null || listener.onConfirm((String) data);
                }

                @Override
                public boolean onCancel(Object data) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return true;
                }
            }, () -> editText.getText().toString());
    }

    private static Dialog choose(Context context, String title, String message, String[] items, String cancel,
                                 boolean cancelable, SingleChooseListener listener) {
        // The message serves only as a fallback title when title is empty; it is not shown as body
        // text.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        } else if (!TextUtils.isEmpty(message)) {
            builder.setTitle(message);
        }
        // Tapping an item reports its index through the listener's a method; a plain item list
        // dismisses on tap.
        builder.setItems(items, (d, which) -> {
            if (listener != null) {
                listener.a(which);
            }
        });
        // A cancel button is always added, with the platform Cancel text when cancel is empty; its
        // default handling closes the dialog after onCancelClick.
        builder.setNegativeButton(TextUtils.isEmpty(cancel) ? cancelText(context) : cancel, (d, which) -> {
            if (listener != null) {
                listener.onCancelClick();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    // ---- confirm and cancel ----

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message,
                                                    ConfirmAndCancelListener listener) {
        // Confirm shows OK and cancel the platform Cancel text; each button calls its callback and
        // closes the dialog.
        return show(context, title, message, null, null, cancelText(context), true, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    ConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancelText(context), true, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    String cancel, ConfirmAndCancelListener listener) {
        // An empty or null cancel drops the cancel button, leaving only confirm.
        return show(context, title, message, null, confirm, cancel, true, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    String cancel, BooleanConfirmAndCancelListener listener) {
        // Without a ValueSource the boolean listener receives the dialog itself on either button.
        return show(context, title, message, null, confirm, cancel, true, listener, null);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    String cancel, boolean cancelable,
                                                    ConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    String cancel, boolean cancelable,
                                                    BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, listener, null);
    }

    /** showCancel false leaves only the confirm button. */
    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    String cancel, boolean showCancel, boolean cancelable,
                                                    BooleanConfirmAndCancelListener listener) {
        // showCancel false passes a null cancel text, so show adds no negative button.
        return show(context, title, message, null, confirm, showCancel ? cancel : null, cancelable, listener, null);
    }

    /** Both buttons; cancelable (back) and cancelOnTouchOutside say whether the dialog closes otherwise. */
    public static Dialog showCustomConfirmAndCancelDialog(Context context, String title, String message,
                                                          String confirm, String cancel, boolean cancelable,
                                                          boolean cancelOnTouchOutside,
                                                          BooleanConfirmAndCancelListener listener) {
        Dialog dialog = show(context, title, message, null, confirm, cancel, cancelable, listener, null);
        // Applied after the dialog is shown. For example, cancelable true with
        // cancelOnTouchOutside false closes on back but not on an outside tap.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    public static Dialog showBooleanConfirmAndCancelDialog(Context context, String title, String message,
                                                           String confirm, String cancel, boolean cancelable,
                                                           BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, listener, null);
    }

    public static Dialog showConfirmAndCancel(Context context, String title, View content,
                                              ConfirmAndCancelListener listener) {
        // A content view and no message, with OK and Cancel buttons.
        return show(context, title, null, content, null, cancelText(context), true, listener);
    }

    public static Dialog showCustomConfirmDialog(Context context, String title, String message, String confirm,
                                                 String cancel, ConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, true, listener);
    }

    public static Dialog showTowButtonDialog(Context context, String title, String message, String confirm,
                                             String cancel, boolean cancelable,
                                             BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, listener, null);
    }

    /** Built and shown like the others; the caller keeps the dialog to dismiss it later. */
    public static Dialog createConfirmDialog(Context context, String title, String message,
                                             ConfirmAndCancelListener listener) {
        // The same dialog as the four-argument showConfirmAndCancelDialog, already showing when
        // returned.
        return show(context, title, message, null, null, cancelText(context), true, listener);
    }

    public static Dialog createConfirmDialogWithButtons(Context context, String title, String message,
                                                        String confirm, String cancel,
                                                        ConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, true, listener);
    }

    public static Dialog i(Context context, String title, String message, String confirm, String cancel,
                           ConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, true, listener);
    }

    public static Dialog o(Context context, String title, String message, String confirm, String cancel,
                           ConfirmAndCancelListener listener) {
        // Not cancelable: back press and outside taps leave it open, so only its buttons close it.
        return show(context, title, message, null, confirm, cancel, false, listener);
    }

    public static Dialog j(Context context, String title, String message, String confirm, String cancel,
                           boolean cancelable, ConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, listener);
    }

    public static Dialog l(Context context, String title, String message, ConfirmAndCancelListener listener) {
        // Delegates to the four-argument showConfirmAndCancelDialog.
        return showConfirmAndCancelDialog(context, title, message, listener);
    }

    public static Dialog n(Context context, String title, String message, String confirm, String cancel,
                           BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, true, listener, null);
    }

    public static Dialog p(Context context, String title, String message, String confirm, String cancel,
                           boolean cancelable, BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, listener, null);
    }

    // ---- one button ----

    public static Dialog showConfirmDialog(Context context, String title, String message) {
        // With no listener, OK simply closes the dialog; there is no cancel button.
        return show(context, title, message, null, null, null, true, (BooleanConfirmAndCancelListener) null, null);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, ConfirmListener listener) {
        return show(context, title, message, null, null, null, true, wrap(listener), null);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, ConfirmAndCancelListener listener) {
        // Unlike the other short overloads, this one adds a Cancel button because the listener can
        // handle it.
        return show(context, title, message, null, null, cancelText(context), true, listener);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String confirm,
                                           ConfirmListener listener) {
        // Only a confirm button, labelled confirm or OK when confirm is empty.
        return show(context, title, message, null, confirm, null, true, wrap(listener), null);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String confirm,
                                           String cancel, ConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, true, listener);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String confirm,
                                           String cancel, BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, true, listener, null);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String confirm,
                                           String cancel, boolean cancelable,
                                           BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, listener, null);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String confirm,
                                           String cancel, boolean showCancel, boolean cancelable,
                                           BooleanConfirmAndCancelListener listener) {
        // As in the matching showConfirmAndCancelDialog, a false showCancel leaves only confirm.
        return show(context, title, message, null, confirm, showCancel ? cancel : null, cancelable, listener, null);
    }

    public static Dialog showBooleanConfirmDialog(Context context, String title, String message, String confirm,
                                                  String cancel, BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, true, listener, null);
    }

    public static Dialog showBooleanConfirmDialog(Context context, String title, String message, String confirm,
                                                  String cancel, boolean cancelable,
                                                  BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, listener, null);
    }

    public static Dialog k(Context context, String title, String message) {
        // Delegates to the three-argument showConfirmDialog.
        return showConfirmDialog(context, title, message);
    }

    public static Dialog m(Context context, String title, String message, ConfirmListener listener) {
        return showConfirmDialog(context, title, message, listener);
    }

    /**
     * Message comes before title in this overload's parameters.
     */
    public static Dialog showTipDialog(Context context, String message, String title) {
        return show(context, title, message, null, null, null, true, (BooleanConfirmAndCancelListener) null, null);
    }

    public static Dialog showTipDialog(Context context, String message, String title,
                                       ConfirmAndCancelListener listener) {
        // No cancel text is passed, so only onConfirmClick can be reached.
        return show(context, title, message, null, null, null, true, listener);
    }

    public static Dialog showTipDialog(Context context, String title, String message, String confirm,
                                       ConfirmAndCancelListener listener) {
        // Here title comes before message, unlike the two shorter showTipDialog overloads.
        return show(context, title, message, null, confirm, null, true, listener);
    }

    public static Dialog showTipDialog(Context context, String title, String message, String confirm,
                                       String cancel, boolean cancelable,
                                       BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, listener, null);
    }

    public static Dialog showSingleConfirmDialog(Context context, String title, String message, String confirm,
                                                 ConfirmAndCancelListener listener) {
        // A single confirm button; the listener's onCancelClick is never reached.
        return show(context, title, message, null, confirm, null, true, listener);
    }

    public static Dialog showSingleButtonDialog(Context context, String title, String message, String confirm,
                                                ConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, null, true, listener);
    }

    public static Dialog showSingleButtonDialog(Context context, String title, String message, String confirm,
                                                ConfirmListener listener) {
        // The ConfirmListener is wrapped, so a null listener is allowed.
        return show(context, title, message, null, confirm, null, true, wrap(listener), null);
    }

    public static Dialog u(Context context, String title, String message, String confirm,
                           ConfirmAndCancelListener listener) {
        // One confirm button in a cancelable dialog.
        return show(context, title, message, null, confirm, null, true, listener);
    }

    public static Dialog v(Context context, String title, String message, String confirm,
                           ConfirmAndCancelListener listener) {
        // Not cancelable, so the single button is the only way to close it.
        return show(context, title, message, null, confirm, null, false, listener);
    }

    public static Dialog showMessageDialog(Context context, String title, String message) {
        // Passes message first to match showTipDialog's parameter order.
        return showTipDialog(context, message, title);
    }

    public static Dialog showMessageDialog(Context context, String title, String message,
                                           ConfirmAndCancelListener listener) {
        return show(context, title, message, null, null, null, true, listener);
    }

    // ---- custom content ----

    public static Dialog showCustomViewDialog(Context context, String title, String message, View content) {
        // Shows content with only an OK button that closes the dialog.
        return show(context, title, message, content, null, null, true, (BooleanConfirmAndCancelListener) null, null);
    }

    public static Dialog showCustomViewDialog(Context context, String title, String message, View content,
                                              ConfirmListener listener) {
        return show(context, title, message, content, null, null, true, wrap(listener), null);
    }

    public static Dialog showBottomCustomDialog(Context context, String title, String message, View content) {
        // The same centred AlertDialog as showCustomViewDialog with these arguments.
        return showCustomViewDialog(context, title, message, content);
    }

    public static Dialog showBottomCustomDialog(Context context, String title, String message, View content,
                                                ConfirmListener listener) {
        return showCustomViewDialog(context, title, message, content, listener);
    }

    public static Dialog showCustomViewDialog(Context context, String title, View content,
                                              ConfirmAndCancelListener listener) {
        // The custom view plus OK and Cancel; no message.
        return show(context, title, null, content, null, cancelText(context), true, listener);
    }

    public static Dialog showCustomViewDialog(Context context, String title, String message, String confirm,
                                              String cancel, boolean cancelable, View content,
                                              BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, content, confirm, cancel, cancelable, listener, null);
    }

    public static Dialog z(Context context, String title, String message, String confirm, String cancel,
                           View content, BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, content, confirm, cancel, true, listener, null);
    }

    /**
     * Cancel and confirm texts come before their colors (0 keeps the theme color); the view is the
     * dialog's content.
     */
    public static Dialog showCustomViewDialog(Context context, String title, String message, boolean titleBold,
                                              String cancel, String confirm, int cancelColor, int confirmColor,
                                              boolean cancelable, boolean a, boolean b, boolean c, View content,
                                              BooleanConfirmAndCancelListener listener) {
        // Colours are set after show because the buttons exist only then; a colour of 0 keeps the
        // theme's colour.
        Dialog dialog = show(context, title, message, content, confirm, cancel, cancelable, listener, null);
        if (dialog instanceof AlertDialog) {
            Button ok = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            Button no = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            if (ok != null && confirmColor != 0) {
                ok.setTextColor(confirmColor);
            }
            if (no != null && cancelColor != 0) {
                no.setTextColor(cancelColor);
            }
        }
        return dialog;
    }

    public static Dialog showCustomConfirmDialog(Context context, String title, String message, boolean titleBold,
                                                 String cancel, String confirm, int cancelColor, int confirmColor,
                                                 boolean cancelable, boolean a, boolean b, boolean c, View content,
                                                 BooleanConfirmAndCancelListener listener) {
        // Forwards every argument unchanged to the showCustomViewDialog above.
        return showCustomViewDialog(context, title, message, titleBold, cancel, confirm, cancelColor, confirmColor,
            cancelable, a, b, c, content, listener);
    }

    public static Dialog B(Context context, String title, String message, boolean titleBold, String cancel,
                           String confirm, int cancelColor, int confirmColor, boolean cancelable, boolean a,
                           boolean b, boolean c, View content, BooleanConfirmAndCancelListener listener) {
        // Forwards every argument unchanged to the same showCustomViewDialog.
        return showCustomViewDialog(context, title, message, titleBold, cancel, confirm, cancelColor, confirmColor,
            cancelable, a, b, c, content, listener);
    }

    // ---- input ----

    public static Dialog showInputDialog(Context context, String title, String message, String hint, String text,
                                         SaveListener listener) {
        // Default OK and Cancel labels; showSaveDialog builds the identical dialog.
        return input(context, title, message, hint, text, null, null, listener);
    }

    public static Dialog showSaveDialog(Context context, String title, String message, String hint, String text,
                                        SaveListener listener) {
        return input(context, title, message, hint, text, null, null, listener);
    }

    public static Dialog showEditDialog(Context context, String title, String message, String hint, String text,
                                        String confirm, String cancel, SaveListener listener) {
        // Empty confirm or cancel texts fall back to the platform OK and Cancel.
        return input(context, title, message, hint, text, confirm, cancel, listener);
    }

    public static Dialog N(Context context, String title, String message, String hint, String text,
                           String confirm, String cancel, SaveListener listener) {
        return input(context, title, message, hint, text, confirm, cancel, listener);
    }

    // ---- choices ----

    public static Dialog showSingleChooseDialog(Context context, String[] items, SingleChooseListener listener) {
        // An untitled list; picking an item or pressing Cancel closes it.
        return choose(context, null, null, items, null, true, listener);
    }

    public static Dialog e(Context context, String[] items, SingleChooseListener listener) {
        return choose(context, null, null, items, null, true, listener);
    }

    public static Dialog showSingleChooseDialog(Context context, String title, String message, String[] items,
                                                SingleChooseListener listener) {
        return choose(context, title, message, items, null, true, listener);
    }

    public static Dialog showSingleChooseDialog(Context context, String title, String message, String[] items,
                                                boolean cancelable, SingleChooseListener listener) {
        return choose(context, title, message, items, null, cancelable, listener);
    }

    public static Dialog h(Context context, String title, String message, String[] items, boolean cancelable,
                           SingleChooseListener listener) {
        return choose(context, title, message, items, null, cancelable, listener);
    }

    public static Dialog d(Context context, String title, String message, String[] items, String cancel,
                           SingleChooseListener listener) {
        // The same list with a chosen cancel label.
        return choose(context, title, message, items, cancel, true, listener);
    }

    public static Dialog showSingleChoiceDialog(Context context, String title, String message, String[] items,
                                                int checked, SingleChoiceDialogListener listener) {
        // A list with no buttons. Tapping an item dismisses the dialog and then reports it;
        // dismissing does not fire the cancel listener, so onCancelClick comes only from back or
        // outside-touch cancels.
        AlertDialog dialog = new AlertDialog.Builder(context)
            .setTitle(TextUtils.isEmpty(title) ? message : title)
            .setSingleChoiceItems(items, checked, (d, which) -> {
                d.dismiss();
                if (listener != null) {
                    listener.onItemChecked(which);
                }
            })
            .setOnCancelListener(d -> {
                if (listener != null) {
                    listener.onCancelClick();
                }
            })
            .create();
        dialog.show();
        return dialog;
    }

    /** A checked list; confirm hands the checked index to onConfirm, cancel to onCancel. */
    public static Dialog showSingleChooseDialog(Context context, String title, String message, String[] items,
                                                int checked, String confirm, String cancel, boolean showCancel,
                                                boolean cancelable, SingleChooseConfirmAndCancelListener listener) {
        // A one-element array so the item lambda can update the checked index that the buttons
        // later read; it starts at checked, so with nothing tapped confirm reports that initial
        // value, for example -1.
        int[] current = {checked};
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable)
            .setTitle(TextUtils.isEmpty(title) ? message : title)
            .setSingleChoiceItems(items, checked, (d, which) -> {
                current[0] = which;
                if (listener != null) {
                    listener.onChoose(which);
                }
            })
            .setPositiveButton(TextUtils.isEmpty(confirm) ? context.getString(android.R.string.ok) : confirm, null);
        if (showCancel) {
            // Without showCancel there is no negative button, and the null check below skips it.
            builder.setNegativeButton(TextUtils.isEmpty(cancel) ? cancelText(context) : cancel, null);
        }
        AlertDialog dialog = builder.create();
        // The same replacement of button handlers as in show, so onConfirm or onCancel returning
        // false keeps the list open.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                // The int index is boxed to an Integer to fit onConfirm's Object parameter.
                if (listener == null || listener.onConfirm(current[0])) {
                    dialog.dismiss();
                }
            });
            Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (no != null) {
                no.setOnClickListener(v -> {
                    if (listener == null || listener.onCancel(current[0])) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }
}
