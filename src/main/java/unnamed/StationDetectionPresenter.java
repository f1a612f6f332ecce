/*
 * Passes the page's row events to SettingListPresenter: switches and clicks go through operate
 * with their operate type, and progress changes go through publish. Message 1689 also opens the
 * sensitivity page for the model's device.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.activity.CameraCVSensitiveActivity;

/**
 * The base station detection page's presenter: the station's detection sensitivity (CvSensitiveFunc, ipc_cv_sensitive),
 * whose row (1689) opens the sensitivity page.
 */
public class StationDetectionPresenter extends SettingListPresenter {

    public StationDetectionPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, CvSensitiveFunc::new);
    }

    public void onItemSwitched(String key, boolean value) {
        operate(key, ICameraFunc.OPERATE_TYPE.SWITCH, value);
    }

    public void onItemClick(String key) {
        // A click carries no value, so false only fills operate's value argument.
        operate(key, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onItemProgressChanged(String key, int value) {
        publish(key, value);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The base handler still runs afterwards, so message 1689 gets its usual handling in
        // addition to starting the page.
        if (msg.what == 1689) mContext.startActivity(CameraCVSensitiveActivity.createIntent(model.getDevId(), mContext));
        return super.handleMessage(msg);
    }
}
