/*
 * Reports a cancelled modal: when the dialog's cancel button is pressed, it sends a ModalCallback
 * with cancel set through the callback held by the ShowModalTask that built the dialog.
 */
package com.calverex.smart.plugin.tuniinteractionmanager;

import com.calverex.android.universal.base.ChannelCallbackHelper;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalCallback;
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog;

class CancelClickListener implements IThingCommonDialog.OnClickListener {
  final ShowModalTask showTask;

  CancelClickListener(final ShowModalTask showTask) {
    this.showTask = showTask;
  }

  @Override
  public void onClick(IThingCommonDialog dialog, int which) {
    ModalCallback modalCallback = new ModalCallback();
    modalCallback.cancel = true;
    ChannelCallbackHelper.successWithData(this.showTask.callback, modalCallback);
  }
}
