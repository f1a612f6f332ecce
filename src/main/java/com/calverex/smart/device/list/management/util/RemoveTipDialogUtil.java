/*
 * Shows a non-cancelable choice dialog built with DialogFactory.Builder and returns it.
 * showRemoveTipDialog returns null unless the context is an Activity or Service. It sends exactly
 * two options to showChooseDialog as buttons and shows any other count as a TextListManager text
 * list. Both paths pick a title-plus-message or message-only content from which texts are
 * non-empty. They pass the chosen index to the caller's SingleChooseListener, whose boolean goes
 * back to the dialog listener; with no listener every choice returns true.
 */
package com.calverex.smart.device.list.management.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ConfirmDialogManager;
import com.calverex.smart.uispecs.component.dialog.ButtonManager;
import com.calverex.smart.uispecs.component.dialog.SingleDialogManager;
import com.calverex.smart.uispecs.component.dialog.TextListManager;

import unnamed.DialogFactory;
import unnamed.DialogContent;
import unnamed.MessageDialogContent;
import unnamed.TitleContentDialogContent;

public class RemoveTipDialogUtil {


    public interface SingleChooseListener{
        /**
         * Called when an option is chosen.
         * @param index index of the chosen option; the two-button dialog passes 0 for cancel and 1 for confirm
         * @return the result handed back to the dialog's confirm/cancel listener
         */
        boolean onChoose(int index);
    }


    /**
     * options must not be null, because its length is read first. isListDialog is ignored when
     * there are exactly two options.
     */
    public static Dialog showRemoveTipDialog(Context context, final String title,
                                             final String message,final String[] options,boolean isListDialog ,final SingleChooseListener listener){
        if(context==null||!(context instanceof Activity || context instanceof Service))return null;
        if(options.length==2){
            return showChooseDialog(context,title,message,options,listener);
        }

        DialogFactory.Builder builder= DialogFactory.Builder.create();
        DialogContent dialogContent = null;

        // In list mode either non-empty text yields a title-and-message content, even if the other
        // is empty; both empty leaves content null.
        if(isListDialog){
            if(!TextUtils.isEmpty(message)|| !TextUtils.isEmpty(title))
                dialogContent= new TitleContentDialogContent(context,title,message,false);
        }else{
            // The else branch runs exactly when one text is empty, so the message-only content
            // shows the title if present, else the message. For example, title "Remove" with
            // message "" shows "Remove", and both empty still builds one from the empty message.
            if(!TextUtils.isEmpty(message)&&!TextUtils.isEmpty(title)){
                dialogContent= new TitleContentDialogContent(context,title,message,false);
            }else if(TextUtils.isEmpty(message)||TextUtils.isEmpty(title)){
                dialogContent= new MessageDialogContent(context,TextUtils.isEmpty(title)?message:title,false);
            }
        }


        // The third argument tells the list manager whether content is missing. Cancel returns
        // true without notifying the caller, while confirm casts the passed object to Integer as
        // the picked index.
        TextListManager managerId=new TextListManager(context, options,(dialogContent==null), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object o) {
                return true;
            }

            @Override
            public boolean onConfirm(Object o) {
                return listener!=null? listener.onChoose((Integer) o):true;
            }
        }) ;
        builder.setContent(dialogContent);

        builder.setTextList(managerId);

        builder.setListDialog(isListDialog);
        builder.setCancelable(false);


        Dialog dialog = builder.build().show(context);
        return dialog;
    }


    private static Dialog showChooseDialog(Context context, final String title,
                                           final String message, String[] options, final SingleChooseListener listener){

        if(context==null||!(context instanceof Activity || context instanceof Service))return null;

        DialogFactory.Builder builder= DialogFactory.Builder.create();
        DialogContent dialogContent = null;

        if(!TextUtils.isEmpty(message)||!TextUtils.isEmpty(title)){
            if(!TextUtils.isEmpty(message)&&!TextUtils.isEmpty(title)){
                dialogContent= new TitleContentDialogContent(context,title,message,false);
            }else{
                dialogContent= new MessageDialogContent(context,TextUtils.isEmpty(title)?message:title,false);
            }
        }


        // Index 0 is the confirm label and index 1 the cancel label, so the listener below reports
        // 1 for confirm and 0 for cancel.
        String cancelText=options[1];
        String confirmText=options[0];
        BooleanConfirmAndCancelListener myListener=new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object o) {
                return listener!=null? listener.onChoose(0):true;
            }
            @Override
            public boolean onConfirm(Object o) {
                return listener!=null? listener.onChoose(1):true;
            }
        };
        ButtonManager dialogManager =null;
        // Two non-empty labels give a confirm/cancel pair. One empty label gives a single button
        // with the other, e.g. {"Delete", ""} shows one "Delete" button. Both empty leave the
        // buttons null.
        if(!TextUtils.isEmpty(cancelText)||!TextUtils.isEmpty(confirmText)){
            if(!TextUtils.isEmpty(cancelText)&&!TextUtils.isEmpty(confirmText))
                dialogManager=new ConfirmDialogManager(context,confirmText,cancelText,myListener);
            else
                dialogManager=new SingleDialogManager(context,myListener,TextUtils.isEmpty(cancelText)?confirmText:cancelText);
        }


        builder.setContent(dialogContent).setButtons(dialogManager).setCancelable(false).setWidthScale(1f);


        Dialog dialog = builder.build().show(context);
        return dialog;

    }
}
