/*
 * Album panel function: it starts ENABLE, copies only its status onto the cached bean, and on
 * operate sends an empty message 91300, ignoring devId.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;

import com.calverex.smart.camera.base.bean.ControlFuncBean;

public class PhotosFunc extends BasePanelFunc {

    /**
     * Begins enabled, unlike the UN_SELECT or UN_ENABLE defaults of the other functions here.
     */
    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.ENABLE;

    @Override
    protected int getIconResId() {
        return com.calverex.smart.ipc.camera.ui.R.drawable.camera_operation_album_selector;
    }

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlBean = super.getControlBean();
        // No content description is set for this function.
        controlBean.setStatus(status);
        return controlBean;
    }

    @Override
    protected int getNameResId() {
        return com.calverex.smart.ipc.camera.ui.R.string.camera_func_album;
    }

    @Override
    public void onOperate(String devId, Handler handler) {
        handler.sendEmptyMessage(91300);
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS enable) {
        status = enable;
    }
}
