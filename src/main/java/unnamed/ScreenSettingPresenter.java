package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;

/**
 * The screen settings page's presenter: the camera's screen-off time (ScreenOffTimeFunction, its
 * value schema); a slider stopped at a value sends the value to the camera (loading shown) and the
 * list is shown again when the camera answers.
 */
public class ScreenSettingPresenter extends BasePanelPresenter {

    private static final int MSG_ANSWERED = 1;

    private final IBaseListView view;
    private final CameraFuncListModel model;

    public ScreenSettingPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraFuncListModel(context, mHandler, devId, ScreenOffTimeFunction::new);
        view.updateSettingList(model.getDisplayItems());
    }

    public void updateSwitch(String id, boolean isOpen) {
        model.operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void updateProgress(String id, int progress) {
        view.showLoading();
        model.publish(id, progress, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(MSG_ANSWERED);
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.sendEmptyMessage(MSG_ANSWERED);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_ANSWERED) {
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
