/*
 * Talk panel function: it copies status and content description onto the cached bean on each
 * fetch, and on operate posts message 91293 carrying the devId it was given.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.base.bean.ControlFuncBean;

public class TalkFunc extends BasePanelFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlBean = super.getControlBean();
        controlBean.setContentDescription("thing_ipc_preview_talk");
        controlBean.setStatus(status);
        return controlBean;
    }

    @Override
    protected int getIconResId() {
        return com.calverex.smart.ipc.camera.ui.R.drawable.camera_operation_mic_selector;
    }


    @Override
    protected int getNameResId() {
        return com.calverex.smart.ipc.camera.ui.R.string.camera_func_talk;
    }

    @Override
    public void onOperate(String devId, Handler handler) {
        Message msg = new Message();
        // The devId argument is the payload, so a null devId is sent as a null obj.
        msg.obj = devId;
        msg.what = 91293;
        handler.sendMessage(msg);
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS enable) {
        // Read only by getControlBean.
        status = enable;
    }
}
