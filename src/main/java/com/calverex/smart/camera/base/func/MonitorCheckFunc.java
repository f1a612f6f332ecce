/*
 * Motion-monitor panel function: it starts UN_SELECT, copies its status and content description
 * onto the cached bean whenever it is fetched, and on operate sends an empty message 91297.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;

import com.calverex.smart.camera.base.bean.ControlFuncBean;

public class MonitorCheckFunc extends BasePanelFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlBean = super.getControlBean();
        controlBean.setContentDescription("thing_ipc_preview_move");
        controlBean.setStatus(status);
        return controlBean;
    }

    @Override
    protected int getIconResId() {
        return com.calverex.smart.ipc.camera.ui.R.drawable.camera_operation_motion_selector;
    }

    @Override
    protected int getNameResId() {
        return com.calverex.smart.ipc.camera.ui.R.string.camera_func_motion_monitor;
    }

    @Override
    public void onOperate(String devId, Handler handler) {
        // devId is not used; only the what value reaches the handler.
        handler.sendEmptyMessage(91297);
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS enable) {
        // Visible only after the bean is fetched again.
        status = enable;
    }

}
