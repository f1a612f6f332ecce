package unnamed;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.example.smarthome.R;
import com.calverex.smart.ipc.panelmore.view.ICameraOnvifChangePwdView;

/**
 * The ONVIF password page's presenter: the current and the new password, read from the page, go to
 * the camera on onvif_change_pwd (a code and JSON form of ours: no line names how the password
 * reaches the camera), which then reports onvif_pw_changed; the page closes on success and says so
 * on a refusal.
 */
public class ChangePwdPresenter extends BasePanelPresenter {

    private static final int MSG_CHANGED = 1;
    private static final int MSG_REFUSED = 2;

    private final ICameraOnvifChangePwdView view;
    private final CameraFuncListModel model;

    public ChangePwdPresenter(Context context, ICameraOnvifChangePwdView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraFuncListModel(context, mHandler, devId, null);
    }

    public void submitPassword() {
        JSONObject passwords = new JSONObject();
        passwords.put("old", view.getOldPassword());
        passwords.put("new", view.getNewPassword());
        view.showLoading();
        model.publishValue("onvif_change_pwd", passwords.toJSONString(), MSG_CHANGED, MSG_REFUSED);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_CHANGED) {
            view.hideLoading();
            view.onChangeSuccess();
        } else if (msg.what == MSG_REFUSED) {
            view.hideLoading();
            ToastUtils.showToast(mContext, R.string.camera_onvif_pwd_refused);
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
