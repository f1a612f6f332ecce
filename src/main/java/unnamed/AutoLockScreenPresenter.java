package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * The auto lock screen page's presenter (CameraFuncListModel on AutoLockScreenFunc): a checked delay is sent to the camera
 * (loading shown) and the list shown again when the camera takes it (1203).
 */
public class AutoLockScreenPresenter extends BasePanelPresenter {

    private final IBaseListView view;
    private final CameraFuncListModel model;

    public AutoLockScreenPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraFuncListModel(context, mHandler, devId, AutoLockScreenFunc::new);
        view.updateSettingList(model.getDisplayItems());
    }

    public void onItemChecked(String id, boolean isChecked) {
        view.showLoading();
        model.operate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1203) {
            view.hideLoading();
            view.updateSettingList(model.getDisplayItems());
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
