/*
 * A panel control whose selection status is stored locally and starts as UN_SELECT. getControlBean
 * copies that status onto the bean built by the base class. Operating the control only posts a
 * fixed message code to the caller's main handler.
 */
package unnamed;

import android.os.Handler;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.camera.base.func.BasePanelFunc;
import com.calverex.smart.camera.ui.old.R;

public class LampPanelFunc extends BasePanelFunc {


    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    @Override
    protected int getIconResId() {
        return com.calverex.smart.ipc.camera.ui.R.drawable.camera_operation_lamp_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.o0;
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlFuncBean = super.getControlBean();
        // Replaces whatever status the base bean carries with the status last passed to setStatus.
        controlFuncBean.setStatus(status);
        return controlFuncBean;
    }

    @Override
    public void onOperate(String cid, Handler mMainHandler) {
        // Only an empty message is sent, so the handler must act on the message code alone.
        mMainHandler.sendEmptyMessage(91298);
    }
}
