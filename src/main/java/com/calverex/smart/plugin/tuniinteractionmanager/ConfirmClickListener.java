/*
 * Reports a confirmed modal to the ShowModalTask's callback with confirm set; for the input style
 * it also returns the typed text and resets the activity's soft input mode.
 */
package com.calverex.smart.plugin.tuniinteractionmanager;

import android.view.WindowManager;

import com.calverex.android.universal.base.ChannelCallbackHelper;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalCallback;
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog;

class ConfirmClickListener implements IThingCommonDialog.OnClickListener {
  final ShowModalTask showTask;
  ConfirmClickListener(final ShowModalTask showTask) {
    this.showTask = showTask;
  }

  @Override
  public void onClick(IThingCommonDialog dialog, int which) {
    ModalCallback modalCallback = new ModalCallback();
    modalCallback.confirm = true;
    // Style 1 is the input variant: the text is trimmed, and resizing is restored because
    // ShowModalTask set the window to adjust-nothing while this dialog was up.
    if (this.showTask.bean.modalStyle == 1) {
      modalCallback.inputContent = this.showTask.inputText.getText().toString().trim();
      this.showTask.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    ChannelCallbackHelper.successWithData(this.showTask.callback, modalCallback);
  }
}
