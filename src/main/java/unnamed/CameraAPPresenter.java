package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.ipc.ap.bean.APBean;
import com.calverex.smart.ipc.ap.model.ICameraAPModel;
import com.calverex.smart.ipc.ap.view.ICameraAPView;

/**
 * The AP (hotspot) page's presenter on CameraApModel: a camera without AP mode is left (hideGuide);
 * otherwise the camera's AP mode is asked for (2104): on, the hotspot is shown; off, its name is
 * offered with a password to turn it on; no answer, a retry. A hotspot turned on (2105) shows the step
 * of joining it, one turned off the guide; a refused switch, the failure.
 */
public class CameraAPPresenter extends BasePanelPresenter {
    private final ICameraAPView view;
    private final ICameraAPModel model;
    private String ssid;

    public CameraAPPresenter(Context context, String devId, ICameraAPView view) {
        super(context);
        this.view = view;
        model = new CameraApModel(context, devId, mHandler);
    }

    public void start() {
        if (!Boolean.TRUE.equals(model.isSupported())) {
            view.hideGuide();
            return;
        }
        view.showLoading();
        model.startPairing();
    }

    /** The Connect button: the hotspot's name and password, confirmed by the user first. */
    public void connectWifi(String ssid, String pwd) {
        view.showWifiCredentials(ssid, pwd);
    }

    /** Turns the camera's hotspot on (1) or off (0) with this name and password. */
    public void startPairing(int enable, String ssid, String pwd) {
        this.ssid = ssid;
        APBean bean = new APBean();
        bean.setApEnable(enable);
        bean.setApssid(ssid);
        bean.setAppwd(pwd);
        view.showLoading();
        model.setApBean(bean);
    }

    /** The hotspot the phone is to join. */
    public String getSsidHint() {
        return ssid;
    }

    /** Says an info when there is one (a toast); whether there was. */
    public boolean checkInfo(String info) {
        if (TextUtils.isEmpty(info)) return false;
        IconToastUtils.showToast(mContext, info);
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2104: {
                view.hideLoading();
                APBean bean = model.getApBean();
                if (msg.arg1 != 0 || bean == null) {
                    view.showRetry();
                } else {
                    ssid = bean.getApssid();
                    view.showSsid(ssid);
                    if (bean.getApEnable() == 1) view.showSuccess();
                }
                break;
            }
            case 2105: {
                view.hideLoading();
                APBean bean = model.getApBean();
                if (msg.arg1 != 0) {
                    view.showPairingFailed();
                } else if (bean != null && bean.getIsAp() == 1) {
                    view.showPairingStep();
                } else {
                    view.showPairingGuide();
                }
                break;
            }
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
