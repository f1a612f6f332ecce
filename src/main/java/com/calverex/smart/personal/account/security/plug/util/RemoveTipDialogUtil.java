/*
 * Builds and shows a non-cancelable dialog that offers the labels in word as choices and reports
 * the picked index through SingleChooseListener. showChoiceDialog returns null unless the context
 * is an Activity or a Service. With exactly two labels it hands off to showTwoButtonDialog, which
 * maps the left label to index 0 and the right label to index 1. Any other count becomes a text
 * list. Whether title and content are empty decides if the body is a title-plus-content block, a
 * single message, or nothing.
 */
package com.calverex.smart.personal.account.security.plug.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ButtonManager;
import com.calverex.smart.uispecs.component.dialog.ConfirmDialogManager;
import com.calverex.smart.uispecs.component.dialog.SingleDialogManager;
import com.calverex.smart.uispecs.component.dialog.TextListManager;

import unnamed.DialogFactory;
import unnamed.DialogContent;
import unnamed.TitleContentDialogContent;
import unnamed.MessageDialogContent;

public class RemoveTipDialogUtil {
    /**
     * The boolean it returns is passed straight back as the result of the dialog's confirm or
     * cancel callback.
     */
    public interface SingleChooseListener {
        /**
         * 选择某个选项 回调
         */
        boolean onChoose(int which);
    }

    /**
     * @param title                 可为null或者空字符串
     * @param content               可为null或者空字符串
     * @param word                  选项文字，长度为2时显示双按钮
     */
    public static Dialog showChoiceDialog (Context context, String title, String content,
                                           String[] word, boolean isAlignmentContent, SingleChooseListener listener) {
        Dialog dialog = null;
        // Any other context, such as an Application context, gets no dialog and a null return.
        if (context == null || !(context instanceof Activity || context instanceof Service)) {
            return dialog;
        }

        // word must be non-null; a length of exactly two skips the list layout and also skips the
        // isAlignmentContent handling.
        if (word.length == 2) {
            return showTwoButtonDialog(context, title, content, word, listener);
        }

        DialogContent dialogContent = null;

        // In aligned mode, content is built only if title or content is non-empty, so two empty
        // strings leave dialogContent null.
        if (isAlignmentContent) {
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                dialogContent = new TitleContentDialogContent(context, title, content, false);
            }
        } else {
            // When either string is empty, the message shows the title if it has one and the
            // content otherwise. For example, title "A" with empty content shows "A". With both
            // empty, a message is still built from the empty content.
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(title)) {
                // title 为空时显示 content
                if (TextUtils.isEmpty(title)) {
                    dialogContent = new MessageDialogContent(context, content, false);
                } else {
                    dialogContent = new MessageDialogContent(context, title, false);
                }
            } else {
                //正常显示
                dialogContent = new TitleContentDialogContent(context, title, content, false);
            }
        }

        // The null check tells the list whether it has a body above it, and isAlignmentContent
        // picks the list layout.
        dialog = DialogFactory.Builder.create().setContent(dialogContent)
                .setTextList(new TextListManager(context, word, dialogContent == null,
                        new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onCancel(Object value) {
                                //关闭不作处理
                                return true;
                            }

                            @Override
                            public boolean onConfirm(Object value) {
                                if(listener != null) {
                                    // The list's value is unboxed as the chosen position in word,
                                    // for example 2 for the third label.
                                    return listener.onChoose((int) value);
                                }
                                // With no listener every choice returns true.
                                return true;
                            }
                        }))
                .setListDialog(isAlignmentContent)
                .setCancelable(Boolean.FALSE)
                .build().show(context);

        return dialog;
    }

    /**
     * Runs the same context guard again because it is reached only through showChoiceDialog, after
     * that check has already passed.
     */
    private static Dialog showTwoButtonDialog(Context context, String title, String content, String[] word, SingleChooseListener listener) {
        Dialog dialog = null;
        if (context == null || !(context instanceof Activity || context instanceof Service)) {
            return dialog;
        }

        ButtonManager dialogButton = null;
        DialogContent dialogContent = null;
        // Both strings non-empty give a title-plus-content body, only one gives a message with
        // that one, and neither gives no body.
        if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
                //对齐标题
                dialogContent = new TitleContentDialogContent(context, title, content, false);
            } else {
                if (TextUtils.isEmpty(content)) {
                    dialogContent = new MessageDialogContent(context, title, false);
                } else {
                    dialogContent = new MessageDialogContent(context, content, false);
                }
            }
        }

        // word[1] is reported as index 1 through onConfirm, and word[0] as index 0 through
        // onCancel.
        String right = word[1];
        String left = word[0];

        BooleanConfirmAndCancelListener booleanConfirmAndCancelListener = new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object value) {
                // Cancel always reports index 0; with no listener it returns true.
                return listener == null || listener.onChoose(0);
            }

            @Override
            public boolean onConfirm(Object value) {
                return listener == null || listener.onChoose(1);
            }
        };

        // With both labels empty no button is added. With exactly one non-empty label, a single
        // button is built from that label.
        if(!TextUtils.isEmpty(right) || !TextUtils.isEmpty(left)) {
            if(!TextUtils.isEmpty(right) && !TextUtils.isEmpty(left)) {
                dialogButton = new ConfirmDialogManager(context, left, right, booleanConfirmAndCancelListener);
            } else {
                dialogButton = new SingleDialogManager(context, booleanConfirmAndCancelListener, TextUtils.isEmpty(right) ? left : right);
            }
        }

        // dialogButton may still be null here when both labels are empty.
        dialog = DialogFactory.Builder.create().setContent(dialogContent).setButtons(dialogButton)
                .setCancelable(Boolean.FALSE)
                .setWidthScale(1f)
                .build().show(context);

        return dialog;
    }
}
