/*
 * Snapshot panel function: it resolves a picture path once at construction and, when operated,
 * posts message 91295 with that path as obj. Its status is kept in a field and copied onto the
 * shared bean on every getControlBean call.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.base.bean.ControlFuncBean;

import unnamed.CapacityFormatter;

public class CutFunc extends BasePanelFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;
    private String mPicturePath;

    public CutFunc(String pathName) {
        // Computed only here, so every operate of this instance sends the same path.
        mPicturePath = CapacityFormatter.getPicturePath(pathName);
    }

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlFuncBean = super.getControlBean();
        controlFuncBean.setContentDescription("thing_ipc_preview_snap");
        // The bean is cached by the base class, so status is reapplied on each call to reflect
        // setStatus.
        controlFuncBean.setStatus(status);
        return controlFuncBean;
    }

    @Override
    protected int getIconResId() {
        return com.calverex.smart.ipc.camera.ui.R.drawable.camera_operation_photo_selector;
    }

    @Override
    protected int getNameResId() {
        return com.calverex.smart.ipc.camera.ui.R.string.camera_func_snapshot;
    }

    @Override
    public void onOperate(String devId, Handler handler) {
        Message msg = new Message();
        msg.what = 91295;
        msg.obj = mPicturePath;
        handler.sendMessage(msg);
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS enable) {
        // Takes effect only on the next getControlBean call; the bean itself is not touched here.
        status = enable;
    }
}
