/*
 * Builds non-cancelable choice dialogs from a title, a tip and an array of button labels, and
 * returns the shown Dialog, or null when the Context is neither an Activity nor a Service.
 * showSingleChooseDialog is the public entry point: exactly two labels take the two-button path,
 * and any other count becomes a text list. Both paths choose the content block by which of title
 * and tip are non-empty. They report the user's pick through SingleChooseListener.onChoose, and
 * its boolean result goes back to the dialog's click listener.
 */
package com.calverex.smart.privacy.setting.utils;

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

import unnamed.DialogFactory;
import unnamed.DialogContent;
import unnamed.MessageDialogContent;
import unnamed.TitleContentDialogContent;

public class RemoveTipDialogUtil {

    private static Dialog showTwoButtonDialog(Context context, String title,
                                              String tip, String[] btns, SingleChooseListener singleChooseListener) {

        if (context == null || !(context instanceof Activity || context instanceof Service)) {
            return null;
        }

        String confirmButtonText;
        String cancelButtonText;
        // Index 1 is the confirm label and index 0 the cancel label, so {"Cancel","OK"} shows OK
        // as the confirm button.
        confirmButtonText = btns[1];
        cancelButtonText = btns[0];

        DialogContent dialogContent = null;
        // Content stays null when both texts are empty, becomes a single text block when only one
        // is set, and becomes a title-plus-tip block when both are set.
        if (!(TextUtils.isEmpty(tip) && TextUtils.isEmpty(title))) {
            if (TextUtils.isEmpty(tip) || TextUtils.isEmpty(title)) {
                String content = TextUtils.isEmpty(title) ? tip : title;
                dialogContent = new MessageDialogContent(context, content, false);
            } else {
                dialogContent = new TitleContentDialogContent(context, title, tip, false);
            }
        }

        // Cancel reports onChoose(0) and confirm reports onChoose(1), and the listener's boolean
        // is handed back unchanged.
        BooleanConfirmAndCancelListener booleanConfirmAndCancelOnClick = new BooleanConfirmAndCancelListener() {

            @Override
            public boolean onCancel(Object o) {
                return singleChooseListener.onChoose(0);
            }

            @Override
            public boolean onConfirm(Object o) {
                return singleChooseListener.onChoose(TextUtils.isEmpty(confirmButtonText) ? 0 : 1);
            }
        };

        ButtonManager buttonContent = null;
        // No buttons are built when both labels are empty, and two non-empty labels give the full
        // pair; {"", "OK"} gives a single OK button that reports onChoose(1).
        if (!TextUtils.isEmpty(confirmButtonText) || !TextUtils.isEmpty(cancelButtonText)) {
            if (TextUtils.isEmpty(confirmButtonText) || TextUtils.isEmpty(cancelButtonText)) {
                buttonContent = new SingleButtonManager(context, booleanConfirmAndCancelOnClick, TextUtils.isEmpty(confirmButtonText) ? cancelButtonText : confirmButtonText);
            } else {
                buttonContent = new DoubleButtonManager(context, cancelButtonText, confirmButtonText, booleanConfirmAndCancelOnClick);
            }

        }

        return DialogFactory.Builder.create().setContent(dialogContent)
                .setButtons(buttonContent)
                .setCancelable(Boolean.FALSE)
                .setWidthScale(1.0F).build().show(context);
    }

    /**
     * @param context    上下文，可为null
     * @param title     标题，为空则不显示
     * @param tip       提示语
     * @param btns      按钮文案，必须是字符串数组
     * @param fullLine  弹框是否采用铺满对屏幕两侧的方式
     * @param singleChooseListener  SingleChooseListener接口
     */
    public static Dialog showSingleChooseDialog(Context context, String title,
                                                String tip, String[] btns, boolean fullLine, SingleChooseListener singleChooseListener) {

        // Returns null for a null Context or one that is neither an Activity nor a Service, so
        // callers must handle a null Dialog; btns must be non-null because its length is read
        // next.
        if (context == null || !(context instanceof Activity || context instanceof Service)) {
            return null;
        }
        // Exactly two labels go to the two-button dialog, which ignores fullLine; one, three or
        // more labels become a text list.
        if (btns.length == 2){
           return showTwoButtonDialog(context, title, tip, btns, singleChooseListener);
        }else {
            DialogContent dialogContent = null;
            if (fullLine) {//显示两侧
                if (!TextUtils.isEmpty(tip) || !TextUtils.isEmpty(title)) {
                    dialogContent = new TitleContentDialogContent(context, title, tip, false);
                }

            } else {
                // Without fullLine, content is never null: both texts set gives title-plus-tip,
                // otherwise a single block shows the title if non-empty, else the tip.
                if (!TextUtils.isEmpty(tip) && !TextUtils.isEmpty(title)) {
                    dialogContent = new TitleContentDialogContent(context, title, tip, false);
                } else {
                    String content = TextUtils.isEmpty(title) ? tip : title;
                    dialogContent = new MessageDialogContent(context, content, false);
                }
            }
            // The list gets every label plus a flag for whether no content was built, which only
            // happens in fullLine mode with both texts empty.
            TextListManager textListManager = new TextListManager(context, btns,
                    dialogContent == null, new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onCancel(Object o) {
                    return true;
                }

                @Override
                public boolean onConfirm(Object o) {
                    if (singleChooseListener != null) {
                        // The Integer the list passes as o is unboxed and forwarded as the choice;
                        // with no listener the result is true.
                        return singleChooseListener.onChoose((Integer) o);
                    }
                    return true;
                }

            });
            return DialogFactory.Builder.create()
                    .setContent(dialogContent)
                    .setTextList(textListManager)
                    .setFullLine(fullLine)
                    .setCancelable(Boolean.FALSE)
                    .build().show(context);
        }
    }


    /**
     * Receives 0 for cancel or 1 for confirm in the two-button dialog, or the list's Integer in
     * the list dialog; the boolean it returns becomes the dialog click result.
     */
    public interface SingleChooseListener {

        boolean onChoose(int type);

    }
}
