/*
 * Builds and shows device-removal dialogs, turning a title, message and array of option labels
 * into a dialog whose choice is reported to a SingleChooseListener by index. Exactly two labels
 * route to a button dialog, where items[0] is the cancel button (index 0) and items[1] the confirm
 * button (index 1); any other count becomes a tappable text list. Dialogs are only shown when the
 * Context is an Activity or Service; otherwise null is returned and nothing is displayed.
 */
package com.calverex.smart.device.remove.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ButtonManager;
import com.calverex.smart.uispecs.component.dialog.DoubleButtonManager;
import com.calverex.smart.uispecs.component.dialog.SingleButtonManager;
import com.calverex.smart.uispecs.component.dialog.TextListManager;

import unnamed.DialogContent;
import unnamed.DialogFactory;
import unnamed.MessageDialogContent;
import unnamed.TitleContentDialogContent;

public class RemoveTipDialogUtil {

    /**
     * Receives the index of the chosen option; its boolean result is returned to the dialog
     * listener unchanged.
     */
    public interface SingleChooseListener {
        boolean onChoose(int index);
    }

    public static Dialog showTipDialog(Context context, String title, String message, String[] items, boolean cancelable, SingleChooseListener chooseListener) {
        DialogContent content = null;
        // items must be non-null for this branch, since its length is read before anything else.
        if (context != null && (context instanceof Activity || context instanceof Service)) {
            if (items.length == 2) {
                return showTwoButtonDialog(context, title, message, items, chooseListener);
            }
            // Cancelable list dialogs get title-plus-message content when either text is present,
            // and no content when both are empty.
            if (cancelable) {
                if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(title)) {
                    content = new TitleContentDialogContent(context, title, message, false);
                }
            } else if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(title)) {
                content = new TitleContentDialogContent(context, title, message, false);
            } else if (TextUtils.isEmpty(message) || TextUtils.isEmpty(title)) {
                String text = TextUtils.isEmpty(title) ? message : title;
                content = new MessageDialogContent(context, text, false);
            }
            BooleanConfirmAndCancelListener listener = new BooleanConfirmAndCancelListener() {

                @Override
                public boolean onCancel(Object obj) {
                    return true;
                }

                @Override
                public boolean onConfirm(Object obj) {
                    // The list passes the tapped position as an Integer, which becomes the chosen
                    // index; with no listener true is returned.
                    if (chooseListener != null) {
                        return chooseListener.onChoose((Integer) obj);
                    }
                    return true;
                }
            };
            // TextListManager receives whether header content is absent; outside touches are
            // disabled, while back-cancel follows the cancelable flag.
            return DialogFactory.Builder.create().setContent(content)
                    .setTextList(new TextListManager(context, items, content == null, listener))
                    .setCancelable(cancelable).setCanceledOnTouchOutside(Boolean.FALSE).build().show(context);
        }
        return null;
    }

    private static Dialog showTwoButtonDialog(Context context, String title, String message, String[] items, final SingleChooseListener chooseListener) {
        if (context != null && (context instanceof Activity || context instanceof Service)) {
            DialogContent content;
            // Content selection: none when both texts are empty, title-plus-message when both are
            // set, else a message-only content with whichever one is non-empty.
            if (TextUtils.isEmpty(message) && TextUtils.isEmpty(title)) {
                content = null;
            } else if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(title)) {
                content = new TitleContentDialogContent(context, title, message, false);
            } else {
                String text = TextUtils.isEmpty(title) ? message : title;
                content = new MessageDialogContent(context, text, false);
            }
            // Labels map by position: items[0] labels the cancel button and items[1] the confirm
            // button, e.g. {"Cancel", "Remove"} reports 0 for Cancel and 1 for Remove.
            String confirmText = items[1];
            String cancelText = items[0];
            // chooseListener is invoked without a null check here, so callers reaching the
            // two-label path must supply one.
            BooleanConfirmAndCancelListener listener = new BooleanConfirmAndCancelListener() {

                @Override
                public boolean onCancel(Object obj) {
                    return chooseListener.onChoose(0);
                }

                @Override
                public boolean onConfirm(Object obj) {
                    return chooseListener.onChoose(1);
                }
            };
            ButtonManager buttons = null;
            // No buttons when both labels are empty. If only one label is set, a single button is
            // shown with that label, reporting that label's index.
            if (!TextUtils.isEmpty(confirmText) || !TextUtils.isEmpty(cancelText)) {
                if (!TextUtils.isEmpty(confirmText) && !TextUtils.isEmpty(cancelText)) {
                    buttons = new DoubleButtonManager(context, cancelText, confirmText, listener);
                } else if (!TextUtils.isEmpty(confirmText)) {
                    buttons = new SingleButtonManager(context, listener, confirmText);
                } else {
                    buttons = new SingleButtonManager(context, new BooleanConfirmAndCancelListener() {

                        @Override
                        public boolean onCancel(Object obj) {
                            return chooseListener.onChoose(0);
                        }

                        @Override
                        public boolean onConfirm(Object obj) {
                            return chooseListener.onChoose(0);
                        }
                    }, cancelText);
                }
            }
            return DialogFactory.Builder.create().setContent(content).setButtons(buttons)
                    .setCanceledOnTouchOutside(Boolean.FALSE).setWidthScale(1.0f).build().show(context);
        }
        return null;
    }
}
