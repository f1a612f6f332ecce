package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * The PIR settings page's presenter, on the first commit's CameraIpcPirModel: the camera's PIR level
 * (pir_switch) and its sensitivity slider; a switched row reaches its setting, a slid value is sent as
 * the PIR value, and the rows are shown again when the camera answers (2020 taken, 2021 refused).
 */
public class CameraPIRPresenter extends BasePanelPresenter {

    private final IBaseListView view;
    private final CameraIpcPirModel model;

    public CameraPIRPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraIpcPirModel(context, mHandler, devId);
        addModel(model);
        view.updateSettingList(model.getDisplayableItems());
    }

    public void setSwitch(String tag, boolean on) {
        model.onOperate(tag, ICameraFunc.OPERATE_TYPE.SWITCH, on);
    }

    public void setProgress(String tag, int progress) {
        view.showLoading();
        model.setPirValue(tag, progress);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2020 || msg.what == 2021) {
            view.hideLoading();
            view.updateSettingList(model.getDisplayableItems());
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
