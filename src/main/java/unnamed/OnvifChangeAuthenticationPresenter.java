package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.ICameraOnvifAuthenticationModel;

/**
 * The ONVIF authentication page's presenter: the camera's methods (CameraFunctionModel's ONVIF
 * function); a checked method is set on the camera (loading shown) and the list is shown again when
 * the camera answers (1101), or refuses (1102, with a toast).
 */
public class OnvifChangeAuthenticationPresenter extends BasePanelPresenter {

    private final IBaseListView view;
    private final ICameraOnvifAuthenticationModel model;

    public OnvifChangeAuthenticationPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraFunctionModel(context, mHandler, devId);
        view.updateSettingList(model.getDisplayItems());
    }

    public void onItemChecked(String id, boolean isChecked) {
        model.operate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case OnvifAuthFunc.MSG_CHOSEN:
                view.showLoading();
                model.setAuthenticationData((DpProtocol) msg.obj, mHandler);
                break;
            case 1102:
                IconToastUtils.showToast(mContext, R.string.ipc_onvif_auth_failed);
                // the list shows the camera's method again
            case 1101:
                view.hideLoading();
                view.updateSettingList(model.getDisplayItems());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
