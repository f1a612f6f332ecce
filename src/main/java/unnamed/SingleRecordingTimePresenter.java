package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * The single recording time page's presenter: the lengths of SingleRecordingTimeFunc (the camera's
 * recording_time schema); a checked length is sent (loading shown) and the list shown again when the
 * camera takes it (1203).
 */
public class SingleRecordingTimePresenter extends BasePanelPresenter {

    private final IBaseListView view;
    private final CameraFuncListModel model;

    public SingleRecordingTimePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraFuncListModel(context, mHandler, devId, SingleRecordingTimeFunc::new);
        view.updateSettingList(model.getDisplayItems());
    }

    public void onItemChecked(String id, boolean isChecked) {
        if (!isChecked) return;
        view.showLoading();
        model.operate(id, ICameraFunc.OPERATE_TYPE.CHECK, true);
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
