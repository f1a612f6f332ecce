package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.ipc.panelmore.activity.CameraOnvifChangePwdActivity;
import com.calverex.smart.ipc.panelmore.model.ICameraOnvifModel;
import com.calverex.smart.ipc.panelmore.view.ICameraOnVifView;

/**
 * The ONVIF page's presenter: the camera's ONVIF switch (OnvifSwitchFunc); a switched row is sent to
 * the camera (loading shown) and the list shown again when the function answers (1; 2 first when
 * the camera's ONVIF password was never changed, so nothing was sent: the password page opens, and
 * once it has changed the password the switch is sent again).
 */
public class OnVifPresenter extends BasePanelPresenter {

    private final ICameraOnVifView view;
    private final ICameraOnvifModel model;
    private final String devId;
    private String switchedId;

    public OnVifPresenter(Context context, ICameraOnVifView view, String devId) {
        super(context);
        this.view = view;
        this.devId = devId;
        model = new OnvifModel(context, mHandler, devId);
        view.updateSettingList(model.getDisplayItems());
    }

    public void onItemSwitched(String id, boolean isOpen) {
        switchedId = id;
        view.showLoading();
        model.operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void onItemClick(String id) {
        model.operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void refreshState() {
        model.refresh();
        view.updateSettingList(model.getDisplayItems());
    }

    public void onOnvifEnabled() {
        onItemSwitched(switchedId, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2) {
            view.startOnvifPage(CameraOnvifChangePwdActivity.createIntent(mContext, devId, false), 30001);
        } else if (msg.what == 1) {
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

    /** The ONVIF page's model: OnvifSwitchFunc's rows, read from the camera's data points on each read. */
    static class OnvifModel extends CameraFuncListModel implements ICameraOnvifModel {
        OnvifModel(Context context, SafeHandler handler, String devId) {
            super(context, handler, devId, OnvifSwitchFunc::new);
        }

        @Override
        public void refresh() {
        }
    }
}
