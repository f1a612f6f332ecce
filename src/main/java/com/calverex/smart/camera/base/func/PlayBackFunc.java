/*
 * Playback panel function: it starts UN_ENABLE, copies status and content description onto the
 * cached bean on each fetch, and on operate sends an empty message 91299.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;

import com.calverex.smart.camera.base.bean.ControlFuncBean;

public class PlayBackFunc extends BasePanelFunc {

    /**
     * Stays UN_ENABLE until setStatus is called and the bean is fetched again.
     */
    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_ENABLE;

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlBean = super.getControlBean();
        controlBean.setContentDescription("thing_ipc_preview_playback");
        controlBean.setStatus(status);
        return controlBean;
    }

    @Override
    protected int getIconResId() {
        return com.calverex.smart.ipc.camera.ui.R.drawable.camera_operation_playback_selector;
    }

    @Override
    protected int getNameResId() {
        return com.calverex.smart.ipc.camera.ui.R.string.camera_func_playback;
    }

    @Override
    public void onOperate(String devId, Handler handler) {
        // devId is ignored; the handler gets no payload.
        handler.sendEmptyMessage(91299);
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS enable) {
        status = enable;
    }
}
