/*
 * Builds and shows the modal dialog for TUNIInteractionManager.showModal, which posts it to the UI
 * thread with the activity, the inflated input layout and its EditText already chosen. The task
 * keeps these as fields because its confirm and cancel listeners read the callback, bean, activity
 * and EditText back after the dialog is shown. Button labels are colored through the manager's
 * setModalButtonColor.
 */
package com.calverex.smart.plugin.tuniinteractionmanager;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalBean;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;

class ShowModalTask implements Runnable {
  final TUNIInteractionManager manager;
  final ModalBean bean;
  final Activity activity;
  final EditText inputText;
  final ITUNIChannelCallback callback;
  final LinearLayout layout;

  ShowModalTask(final TUNIInteractionManager manager,
                final ModalBean bean,
                final Activity activity,
                final EditText inputText,
                final ITUNIChannelCallback callback,
                final LinearLayout layout) {
    this.manager = manager;
    this.bean = bean;
    this.activity = activity;
    this.inputText = inputText;
    this.callback = callback;
    this.layout = layout;
  }

  @Override
  public void run() {
    SpannableString confirmText = new SpannableString(this.bean.confirmText);
    this.manager.setModalButtonColor(confirmText, this.bean.confirmColor);
    // The confirm button is added for every modal, while the cancel button below depends on
    // showCancel.
    ThingCommonDialog.Builder des = new ThingCommonDialog.Builder(this.activity)
        .setTitle(this.bean.title)
        .setStyle(0).setConfirmButton(confirmText, new ConfirmClickListener(this));
    if (this.bean.modalStyle == 1) {
      // For the input style, the window stops resizing for the keyboard while this dialog is up;
      // ConfirmClickListener switches it back to adjust-resize.
      activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
      if (this.bean.inputAttr != null) {
        // All four attributes share one try, so a color string that Color.parseColor rejects is
        // logged and the attributes after it are not applied.
        try {
          if (!TextUtils.isEmpty(this.bean.inputAttr.placeholder)) {
            this.inputText.setHint(this.bean.inputAttr.placeholder);
          }
          if (!TextUtils.isEmpty(this.bean.inputAttr.placeHolderColor)) {
            this.inputText.setHintTextColor(Color.parseColor(this.bean.inputAttr.placeHolderColor));
          }
          if (!TextUtils.isEmpty(this.bean.inputAttr.backgroundColor)) {
            this.inputText.setBackgroundColor(Color.parseColor(this.bean.inputAttr.backgroundColor));
          }
          if (!TextUtils.isEmpty(this.bean.inputAttr.textColor)) {
            this.inputText.setTextColor(Color.parseColor(this.bean.inputAttr.textColor));
          }
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      }
      des.setContentView(this.layout);
    } else {
      // Other styles show the content text as a plain message, and the inflated input layout is
      // not placed in the dialog.
      des.setMessage(this.bean.content);
    }
    if (this.bean.showCancel) {
      SpannableString cancelText = new SpannableString(bean.cancelText);
      manager.setModalButtonColor(cancelText, this.bean.cancelColor);
      des.setCancelButton(cancelText, new CancelClickListener(this));
    }
    des.show();
  }
}
