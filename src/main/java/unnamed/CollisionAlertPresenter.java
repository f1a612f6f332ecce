package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * The collision alert page's presenter (CameraFuncListModel on CollisionAlertFunc): a switched row is sent to the camera
 * (loading shown); the list is shown again when the camera takes it (1203) or refuses (1116, with a
 * toast, the switch back as the camera has it).
 */
public class CollisionAlertPresenter extends BasePanelPresenter {

    private final IBaseListView view;
    private final CameraFuncListModel model;

    public CollisionAlertPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraFuncListModel(context, mHandler, devId, CollisionAlertFunc::new);
        view.updateSettingList(model.getDisplayItems());
    }

    public void onItemSwitch(String id, boolean isOpen) {
        view.showLoading();
        model.operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void onItemClick(String id) {
        model.operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onItemChecked(String id, boolean isChecked) {
        model.operate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1116:
                IconToastUtils.showToast(mContext, R.string.ipc_collision_alarm_failed);
                // the switch shows the camera's state again
            case 1203:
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
