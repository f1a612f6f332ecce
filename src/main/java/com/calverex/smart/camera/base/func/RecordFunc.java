/*
 * Record panel function: it keeps the device id given at construction and, when operated, computes
 * a record path from it and posts message 91294 with that path as obj.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.base.bean.ControlFuncBean;

import unnamed.CapacityFormatter;

public class RecordFunc extends BasePanelFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;
    /**
     * Used for the record path in place of the devId argument to onOperate, which is ignored.
     */
    private final String mDevId;

    public RecordFunc(String devId) {
        mDevId = devId;
    }

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlBean = super.getControlBean();
        controlBean.setContentDescription("thing_ipc_preview_record");
        controlBean.setStatus(status);
        return controlBean;
    }

    @Override
    protected int getIconResId() {
        return com.calverex.smart.ipc.camera.ui.R.drawable.camera_operation_record_selector;
    }

    @Override
    protected int getNameResId() {
        return com.calverex.smart.ipc.camera.ui.R.string.camera_func_record;
    }

    @Override
    public void onOperate(String devId, Handler handler) {
        Message msg = new Message();
        msg.what = 91294;
        // Recomputed on every operate, unlike CutFunc, whose path is fixed at construction.
        msg.obj = CapacityFormatter.getRecordPath(mDevId);
        handler.sendMessage(msg);
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS enable) {
        status = enable;
    }

}
